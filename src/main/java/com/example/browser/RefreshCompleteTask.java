package com.example.browser;

class RefreshCompleteTask implements Runnable {
    final RefreshHandler handler;

    RefreshCompleteTask(RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.pullLayout.refreshComplete();
    }
}
