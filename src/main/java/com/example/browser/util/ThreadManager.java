/*
 * Lazily creates one shared SingleThreadRunner on first request. The method is synchronized, so
 * concurrent first calls still get a single instance.
 */
package com.example.browser.util;

import com.example.app.util2.SingleThreadRunner;

/**
 * 全局线程池
 */
public class ThreadManager {
    private static SingleThreadRunner threadProxyPool;

    public static synchronized SingleThreadRunner getThreadProxyPool() {
        if (threadProxyPool == null) {
            threadProxyPool = new SingleThreadRunner(3, 5, 5L);
        }
        return threadProxyPool;
    }
}
