/*
 * Handler bound to the main looper that passes every message to a MessageHandler, so messages sent
 * from any thread are handled on the UI thread.
 */
package com.example.app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler {

    final MessageHandler messageHandler;

    public ResultHandler(MessageHandler messageHandler) {
        super(Looper.getMainLooper());
        this.messageHandler = messageHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        messageHandler.handleMsg(msg);
    }
}
