/*
 * Overlay drawn over the camera preview. It takes the framing rectangle from CameraManager, or
 * computes the same centred 5/8 square from its own size when the camera is closed. It then
 * darkens the four areas around the frame and strokes the frame's border. drawViewfinder only asks
 * for a redraw.
 */
package com.example.browser.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.browser.scanner.camera.CameraManager;

/**
 * 盖在相机预览上的取景框：框外变暗，框边描线。
 */
public final class ViewfinderView extends View {

    /**
     * Alpha 0x60 over black, so the preview stays visible through the mask.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xff00ff00;

    private final Paint paint;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            int size = Math.min(getWidth(), getHeight()) * 5 / 8;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            frame = new Rect(left, top, left + size, top + size);
        }
        int width = getWidth();
        int height = getHeight();

        // 框外的遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The top band, the left and right strips and the bottom band together cover everything
        // outside the frame without overlapping it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 取景框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
