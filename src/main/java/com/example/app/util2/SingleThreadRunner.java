package com.example.app.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadRunner {
    public SingleThreadRunner(int corePoolSize, int maxPoolSize, long keepAliveTimeInSecs) {
    }

    private ExecutorService executor;

    public void execute(Runnable task) {
        if (task == null) {
            return;
        }

        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }

        executor.execute(task);
    }
}
