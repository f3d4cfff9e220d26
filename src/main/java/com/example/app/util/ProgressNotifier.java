/*
 * A Runnable that carries one progress snapshot, current out of total bytes or units, to a
 * ProgressListener.
 */
package com.example.app.util;

class ProgressNotifier implements Runnable {
    final TransferTask task;
    final ProgressListener listener;
    final long current;
    final long total;

    ProgressNotifier(TransferTask transferTask, ProgressListener listener, long current, long total) {
        this.task = transferTask;
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        // Float math turns 256 of 1024 into 25.0. With a total of 0 the result is Infinity or NaN
        // rather than an exception.
        listener.onProgress(current * 100f / total, total);
    }
}
