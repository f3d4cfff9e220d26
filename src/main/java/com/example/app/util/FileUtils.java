/*
 * Static file helpers for an Android app: writing strings or raw bytes to paths, appending lines
 * to a text file, decoding Base64 text into a file in slices, copying an InputStream to a file,
 * and summing folder sizes recursively. The methods share no state, and each opens and closes its
 * own streams. Most catch their own exceptions and only print or log them, so callers get no
 * failure signal. The InputStream copy is the exception: it lets IOException propagate.
 */
package com.example.app.util;

import android.util.Base64;
import android.util.Log;

import app.codec.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class FileUtils {
    /**
     * 写文件工具
     *
     * @param filePath 输出文件路径
     * @param content  输出内容
     * @param append   是否追加写入
     */
    public static void writeFile(String filePath, String content, boolean append) {
        try {
            // With append true, bytes go to the end of an existing file; with false, the file is
            // truncated first. getBytes uses the platform default charset.
            FileOutputStream fout = new FileOutputStream(filePath, append);
            byte[] bytes = content.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //base64做成字节流
    public static void DecodeFile(String code, String filePath) {
        // Decodes Base64 text into filePath and replaces any earlier content. The file is created
        // if missing, then deleted and reopened, so writing starts from an empty file.
        // IOExceptions are printed and swallowed, and the finally block closes the stream either
        // way.
        FileOutputStream out = null;
        try {
            File outFile = new File(filePath);
            //判断文件是否存在

            if (!outFile.exists()) {
                outFile.createNewFile();
            }

            // The absolute path makes targetFile name the same file as outFile even when filePath
            // is relative.
            String filePathString = outFile.getAbsolutePath();
            File targetFile = new File(filePathString);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            out = new FileOutputStream(targetFile);
            int total = code.length();
            // 512000 is a multiple of 4, so when the text has no line breaks each slice holds
            // whole Base64 groups and decodes on its own. For example, 1,200,000 characters gives
            // ceil(2.34)=3 slices: 0-512000, 512000-1024000 and 1024000-1200000. An empty string
            // gives 0 slices and an empty file.
            int chunkSize = 512000;
            int pieces = (int) Math.ceil((double) total / chunkSize);
            for (int i = 0; i < pieces; i++) {
                int start = i * chunkSize;
                int end = (i + 1) * chunkSize;
                if (end > total) {
                    end = total;
                }
                String sub = code.substring(start, end);
                byte[] bytes = Base64.decode(sub, Base64.DEFAULT);
                out.write(bytes);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(out!=null){

                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }



    /**
     * 写文件工具
     *
     * @param toFile 文件输出路径
     * @param str    要写的内容
     */
    public static void writeFile(String toFile, String str) {
        try {
            // Overwrites toFile with str through an OutputStreamWriter, which uses the platform
            // default charset.
            FileOutputStream fileOutputStream = new FileOutputStream(toFile);
            OutputStreamWriter out = new OutputStreamWriter(fileOutputStream);
            int total = str.length();
            // For example, 2,500,000 characters gives ceil(2.38)=3 writes, and the last one covers
            // 2,097,152-2,500,000. An empty string writes nothing and leaves an empty file.
            int chunkSize = 1048576;
            int pieces = (int) Math.ceil((double) total / chunkSize);
            for (int i = 0; i < pieces; i++) {
                int start = i * chunkSize;
                int end = (i + 1) * chunkSize;
                if (end > total) {
                    end = total;
                }
                String sub = str.substring(start, end);
                out.write(sub);
            }
            // Closing the writer flushes its buffered text and closes the underlying
            // FileOutputStream.
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the folder, then creates filePath+fileName if it is missing. The two parts are joined
     * with no separator, so filePath has to end with one. The File is returned even if creation
     * failed, because that exception is only printed.
     */
    private static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * mkdir creates only the last path level, so the folder is not created when its parent is
     * missing. Exceptions are ignored silently.
     */
    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    //写入内容到文件里
    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        String TAG = StringDecoder.decode("Y2HEkWPDusSLVGVzdEZpbGVjw7rEi2LHmMST");
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + System.lineSeparator();
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d(TAG, StringDecoder.decode("ZWLEk2PDusSLQ3JlYXRlIHRoZSBmaWxlOmPDusSLx5ZmxJU=") + strFilePath);
                // This is a fallback for when makeFilePath could not create the file; unlike
                // mkdir, mkdirs builds every missing parent level.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode rwd writes content updates synchronously to storage. Seeking to the current
            // length makes the write append rather than overwrite from offset 0.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("7p+IxavEgWPDusSLRXJyb3Igb24gd3JpdGUgRmlsZTpjw7rEi8O8x5zEgw==") + e);
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param filePath 目标文件夹路径
     * @return 文件大小
     */
    public static long getFolderSize(String filePath) throws Exception {
        // Adds file lengths, recursing into subfolders; for example, a.txt of 100 bytes plus
        // sub/b.txt of 50 bytes gives 150. If filePath is not a listable directory, listFiles
        // gives null, the loop throws, and the catch returns 0. An error inside a subfolder
        // likewise returns that subfolder's partial sum.
        long size = 0;
        File file = new File(filePath);
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                //如果下面还有文件夹
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i].getAbsolutePath());
                } else {
                    //如果是文件则累加其大小
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Creates any missing parent folders, deletes an existing file, then copies the stream in 128
     * KiB reads. On success it closes both the output and the caller's input stream; IOExceptions
     * reach the caller.
     */
    public static void writeFile(InputStream inputStreamobj, File objFile) throws IOException {
        if (!objFile.getParentFile().exists()) {
            objFile.getParentFile().mkdirs();
        }
        if (objFile != null && objFile.exists()) {
            objFile.delete();
        }

        FileOutputStream fileOutputStream = new FileOutputStream(objFile);
        byte[] buff = new byte[1024 * 128];
        int len = 0;
        while ((len = inputStreamobj.read(buff)) != -1) {
            fileOutputStream.write(buff, 0, len);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        inputStreamobj.close();
    }
}
