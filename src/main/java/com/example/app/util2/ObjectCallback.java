package com.example.app.util2;

public interface ObjectCallback {
    void CallBack(Object result);
}
