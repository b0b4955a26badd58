package vdrfiles;

import logging.LiteLog;

/**
 * Hears how the library download ended: a failed one leaves the library unloaded.
 */
public final class DownloadListener {
    public final VdrLibraryFiles files;

    public DownloadListener(VdrLibraryFiles files) {
        this.files = files;
    }

    public void onFail(int code, String message) {
        LiteLog.info("VdrFileManager", "libVdr download failed, code = " + code + ", " + message);
        // Every failure reports false to the load callback, whatever the code, so no waiter is
        // left without an answer.
        files.loadCallback.handleLoadResult(false);
    }
}
