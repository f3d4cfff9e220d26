/*
 * Generic event: the code is fixed at construction, while the data is set afterwards and stays
 * null until then.
 */
package com.example.app.util2;

/**
 * EventBus 传递的消息：事件码和附带的数据
 */
public class EventMessage<T> {
    private final int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
