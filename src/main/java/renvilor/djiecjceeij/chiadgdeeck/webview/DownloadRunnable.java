/*
 * Saves data handed over from a page as a file in the app's external downloads directory. It
 * writes the file through FileUtils.DecodeFile and then toasts the saved path.
 */
package renvilor.djiecjceeij.chiadgdeeck.webview;

import android.content.Context;
import android.os.Environment;

import com.example.app.util.FileUtils;
import com.example.app.util2.ToastUtil;
import com.example.browser.R;

import java.io.File;

/**
 * 把网页传来的 base64 数据写成文件
 */
class DownloadRunnable implements Runnable {

    final Context context;
    final String fileType;
    final String data;

    DownloadRunnable(Context context, String fileType, String data) {
        this.context = context;
        this.fileType = fileType;
        this.data = data;
    }

    @Override
    public void run() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // The name is the current time in milliseconds plus the given extension, so a pdf type
        // gives a name like 12345.pdf, and saves made at different times get different files.
        File file = new File(dir, System.currentTimeMillis() + "." + fileType);
        FileUtils.DecodeFile(data, file.getAbsolutePath());
        ToastUtil.showToast(context, context.getString(R.string.file_saved, file.getAbsolutePath()));
    }

}
