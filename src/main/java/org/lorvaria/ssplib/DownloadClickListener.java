package org.lorvaria.ssplib;

/** Told when the user taps the download button of an SSP ad page. */
public interface DownloadClickListener {
    void onDownloadClick();
}
