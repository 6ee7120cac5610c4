package com.ads.sdk;

/**
 * Posted on the event bus to close the power pop-up dialog.
 */
public class PowerDialogDismissEvent {
}
