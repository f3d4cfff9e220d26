package com.example.app.util2;

import android.os.Message;

public interface MessageHandler {

    public void handleMsg(Message msg);
}
