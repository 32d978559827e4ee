package com.privonia.modules.loaded.imp;

/**
 * Download progress of {@code IXEngineNetProtocol.doDownloadFile}.
 */
public interface ProgressListener {
    void onProgress(long current, long total, boolean done);
}
