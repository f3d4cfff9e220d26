/*
 * Receives download progress as a percentage together with the total length.
 */
package com.example.app.util;

public interface ProgressListener {
    void onProgress(float percent, long total);
}
