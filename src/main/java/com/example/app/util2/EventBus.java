/*
 * Keeps a process-wide static list of receivers. sendEvent calls each receiver in registration
 * order, on the caller's thread.
 */
package com.example.app.util2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内的事件分发：把 EventMessage 交给所有已注册的接收者
 */
public class EventBus {
    /**
     * The copy-on-write list lets a receiver register or unregister while sendEvent is looping,
     * without breaking the loop.
     */
    private static final List<ObjectCallback> receivers = new CopyOnWriteArrayList<>();

    public static void register(ObjectCallback receiver) {
        // Duplicates are skipped, so a receiver gets each message once.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unregister(ObjectCallback receiver) {
        receivers.remove(receiver);
    }

    public static void sendEvent(EventMessage message) {
        for (ObjectCallback receiver : receivers) {
            receiver.CallBack(message);
        }
    }
}
