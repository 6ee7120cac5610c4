package com.ads.sdk;

import java.io.File;

/**
 * Progress of an image compression: the start, each compressed result (one file for a single
 * image, one item for each image of a list), a failure and the end of the run.
 */
public interface CompressCallback {
    default void onStart() {
    }

    /** A single image was compressed into file. */
    default void onSuccess(File file) {
    }

    /** One image of a list was compressed; info holds its paths and sizes. */
    default void onResult(RubbishGroupInfo info) {
    }

    void onError(Throwable error);

    default void onComplete() {
    }
}
