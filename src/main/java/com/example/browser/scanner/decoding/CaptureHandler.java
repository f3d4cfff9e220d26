/*
 * Main-thread decode loop for the scanner. The constructor builds a zxing reader with the optional
 * format and charset hints, marks itself running and requests one preview frame. Each frame
 * arrives as a DECODE message. A successful decode stops the loop and hands the result to the
 * activity, while a failed one requests the next frame, so frames are asked for one at a time.
 * quitSynchronously clears the flag and drops queued frames, and any stray DECODE message after
 * that is ignored.
 */
package com.example.browser.scanner.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.browser.scanner.activity.CameraActivity;
import com.example.browser.scanner.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫码界面的消息处理：取一帧预览数据解码，成功则交给界面，失败则再取下一帧。
 */
public final class CaptureHandler extends Handler {

    private static final int DECODE = 1;

    private final CameraActivity activity;
    private final MultiFormatReader multiFormatReader;
    private boolean running;

    public CaptureHandler(CameraActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so each frame is decoded on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;

        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);

        // Set before the first request so the first frame's message is not ignored.
        running = true;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE && running) {
            Result rawResult = decode((byte[]) message.obj, message.arg1, message.arg2);
            if (rawResult != null) {
                // Cleared before handing off the result, so frames already queued are ignored once
                // a result exists.
                running = false;
                activity.handleDecode(rawResult, null);
            } else {
                CameraManager.get().requestPreviewFrame(this, DECODE);
            }
        }
    }

    public void quitSynchronously() {
        running = false;
        removeMessages(DECODE);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this, DECODE);
        activity.drawViewfinder();
    }

    /**
     * 对一帧 YUV 预览数据解码
     */
    private Result decode(byte[] data, int width, int height) {
        // The whole frame is used as the crop area, not the on-screen framing rectangle.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            return null;
        } finally {
            // The reader is reset after every attempt, successful or not, so state from one frame
            // does not carry into the next.
            multiFormatReader.reset();
        }
    }
}
