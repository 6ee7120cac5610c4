package com.ads.sdk;

import com.googlecode.mp4parser.boxes.AbstractTrackEncryptionBox;

/**
 * Only fixes the box type to "tenc". All other behaviour comes from the superclass.
 */
public class TrackEncryptionBox extends AbstractTrackEncryptionBox {
    public TrackEncryptionBox() {
        super("tenc");
    }
}
