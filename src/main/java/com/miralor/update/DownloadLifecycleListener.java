package com.miralor.update;

/**
 * Callbacks for one download's lifecycle, keyed by the download id that enqueue returned.
 */
public interface DownloadLifecycleListener {

    void onDownloadPaused(long id);

    void onDownloadOnWait(long id, int error);

    void onProgressChanged(long id, long downloaded, long length);

    void onDownloadSuccess(long id, String filePath);

    void onDownloadCreate(long id);

    void onDownloadFailed(long id, String error);

    void onDownloadStart(long id);

    void onStartDownloadPrepared(long id, String filePath);

    /**
     * No-op implementation, so a listener only has to override the callbacks it cares about.
     */
    static class DownloadListenerAdapter implements DownloadLifecycleListener {
        @Override
        public void onDownloadPaused(long id) {}

        @Override
        public void onDownloadOnWait(long id, int error) {}

        @Override
        public void onProgressChanged(long id, long downloaded, long length) {}

        @Override
        public void onDownloadSuccess(long id, String filePath) {}

        @Override
        public void onDownloadCreate(long id) {}

        @Override
        public void onDownloadFailed(long id, String error) {}

        @Override
        public void onDownloadStart(long id) {}

        @Override
        public void onStartDownloadPrepared(long id, String filePath) {}
    }
}
