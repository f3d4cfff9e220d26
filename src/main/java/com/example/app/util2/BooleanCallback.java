package com.example.app.util2;

public interface BooleanCallback {
    void CallBack(Boolean result);
}
