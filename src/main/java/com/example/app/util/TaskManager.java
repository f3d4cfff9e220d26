/*
 * Runs Runnables on a shared cached thread pool and keeps each Future in a static map keyed by its
 * hashCode. post returns that hashCode as the task id. stop removes a task and cancels it if it is
 * unfinished, and clear stops every tracked task. The pool is created lazily by init or by the
 * first post.
 */
package com.example.app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskManager {


    /**
     * Entries leave only through stop or clear, so finished tasks stay here until then.
     */
    private static Map<Integer, Future> futures = new HashMap<>();
    private static ExecutorService executor;

    /**
     * 初始化，并让{@link #executor} 不为null
     */
    public static void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
            // The map is emptied only when a new pool is created; later calls to init do nothing.
            clear();
        }
    }

    /**
     * 使当前正在运行的所有任务停止
     */
    public static void clear() {
        Collection<Future> collection = futures.values();
        if (collection.size() > 0) {
            // stop() 会从 futures 中移除，故遍历副本
            for (Future future : new ArrayList<>(collection)) {
                stop(future.hashCode());
            }
        }
    }

    /**
     * 往线程池执行中添加runnable线程任务
     *
     * @param runnable 线程任务
     * @return 任务的hashCode
     */
    public static Integer post(Runnable runnable) {
        if (executor == null) {
            init();
        }
        Future future = executor.submit(runnable);
        // The returned id is the Future's hashCode, and stop(id) later finds the task by it.
        Integer hashCode = future.hashCode();
        futures.put(future.hashCode(), future);
        return hashCode;
    }

    /**
     * 终止
     *
     * @param transferId 任务的hashCode值
     */
    public static void stop(Integer transferId) {
        Future future = futures.get(transferId);
        if (future != null) {
            futures.remove(transferId);
            // cancel(true) interrupts a running thread. Tasks that are already done or cancelled
            // are only dropped from the map.
            if (!future.isDone() && !future.isCancelled()) {
                if (executor != null) {
                    future.cancel(true);
                }
            }
        }
    }
}
