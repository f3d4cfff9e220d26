package com.example.app.util2;

import android.graphics.Canvas;

public interface FrameRenderer {
    void onRender(Canvas canvas, long usedTimeNs);
}
