package org.lorvaria.ssplib;

/** Hears the answer to the SSP download confirmation (DownloadConfirmDialog). */
public interface DownloadConfirmListener {
    void onCancel();

    void onConfirm();
}
