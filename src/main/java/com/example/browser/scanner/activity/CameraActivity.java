package com.example.browser.scanner.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.browser.AppApplication;
import com.example.browser.R;
import com.example.browser.scanner.camera.CameraManager;
import com.example.browser.scanner.decoding.BitmapLuminanceSource;
import com.example.browser.scanner.decoding.CaptureHandler;
import com.example.browser.scanner.view.ViewfinderView;
import com.example.app.util2.EventBus;
import com.example.app.util2.EventMessage;
import com.example.app.util2.UriPathUtil;
import com.example.app.util2.DownloadUtil;
import com.example.app.util2.MessageHandler;
import com.example.app.util2.ResultHandler;
import com.example.browser.util.ThreadManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.codec.StringDecoder;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Scans QR codes from the camera preview or from an image picked by the user.
 * Camera decoding runs through a capture handler; picked images are decoded
 * on a background thread.
 */
public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, MessageHandler {

    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    public static final int MSG_DECODE_SUCCEED = 101;
    public static final int MSG_DECODE_FAILED = 102;

    /*UI*/
    private ViewfinderView viewfinderView;
    private RelativeLayout leftButton;
    private RelativeLayout flashButton;
    private TextView rightButton;

    private CaptureHandler captureHandler;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    /**
     * Sound to play when a scan is complete.
     */
    private MediaPlayer beepPlayer;
    /**
     * Whether to play a sound effect on scan completion.
     */
    private boolean playBeepEnabled;
    /**
     * Whether to vibrate on scan completion.
     */
    private boolean vibrateEnabled;

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new PlaybackCompletionListener(this);

    // Handler for message to myself
    Handler messageHandler = new ResultHandler(this);

    String imagePath;
    private ProgressDialog progressDialog;

    static final int REQUEST_PICK_IMAGE = 100;

    private Bitmap scanBitmap;

    boolean flashOn = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.ccdbeabeeia);

        CameraManager.init(getApplication());

        viewfinderView = findViewById(R.id.viewfinder_content);
        leftButton = findViewById(R.id.rl_left);
        flashButton = findViewById(R.id.rl_middle);
        rightButton = findViewById(R.id.tv_right);

        leftButton.setOnClickListener(new BackClickListener(this));
        flashButton.setOnClickListener(new FlashToggleClickListener(this));
        rightButton.setOnClickListener(new ImagePickClickListener(this));

        hasSurface = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                imagePath = UriPathUtil.getRealPathFromUri(this, data.getData());
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
                progressDialog.setMessage(StringDecoder.decode(""));
                progressDialog.setCancelable(false);
                progressDialog.show();
                ThreadManager.getThreadProxyPool().execute(new ImageScanTask(this));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public Result scanningImage(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, StringDecoder.decode(""));

        // 解码的参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 先获取原大小
        options.inJustDecodeBounds = true;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小

        int sampleSize = (int) (options.outHeight / (float) 200);

        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);

        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap2 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bitmap2, hints);

        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.scanner_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeepEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(StringDecoder.decode(""));
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeepEnabled = false;
        }
        initBeepSound();
        vibrateEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (flashOn) {
            flashOn = !flashOn;
            light();
        }
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }

    /**
     * A valid barcode has been found.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        playBeepSoundAndVibrate();

        String content = rawResult.getText();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(CameraActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            EventMessage eventMessage = new EventMessage(AppApplication.requestCodeCamera);
            eventMessage.setData(content);
            EventBus.sendEvent(eventMessage);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        if (playBeepEnabled && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.fedjgcffeah);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeepEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(StringDecoder.decode(""));
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    final void light() {

        Camera camera = CameraManager.getCamera();
        if (flashOn) {
            /*ON*/
            flashButton.setBackground(getResources().getDrawable(R.drawable.gfecdhbdeec));
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(StringDecoder.decode(""));
            camera.setParameters(parameter);
        } else {
            /*OFF*/
            /*闪光灯的设置和关闭*/
            flashButton.setBackground(getResources().getDrawable(R.drawable.bfjebdcdehk));
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode("off");
            camera.setParameters(parameter);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_DECODE_SUCCEED:
                String result = (String) msg.obj;
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(CameraActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                } else {
                    DownloadUtil.openUrl(CameraActivity.this, result);
                }
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;

            case MSG_DECODE_FAILED:
                Toast.makeText(CameraActivity.this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                finish();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                break;
        }
    }
}
