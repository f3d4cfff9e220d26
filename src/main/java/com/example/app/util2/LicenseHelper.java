/*
 * Gates the app behind a registration code tied to the device, with its state kept in
 * SharedPreferences. show first asks for permissions if they are missing. It then checks a stored
 * end date and a stored registration value: an expired date opens a notice that leads to
 * registering again, and an unregistered state opens the showRegister dialog. That dialog shows a
 * short device id from getUniqueId and passes the entered code to an activation listener. The
 * static helpers build ids and fingerprints from truncated MD5 hex, encode a day count as the hex
 * of a multiple of 23, and turn that count into a date offset from a base date.
 */
package com.example.app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.example.browser.R;
import com.example.browser.AppConfig;

import app.codec.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class LicenseHelper {
    /**
     * Uses the message and title held in AppConfig, so callers that have no error text of their
     * own get the defaults.
     */
    public static void show(Activity mainActivity) {
        show(mainActivity, AppConfig.lastErrorText, AppConfig.fallbackTitle);
    }

    public static void show(Activity mainActivity, String errorMessage, String lastFixTitle) {
        // The permission step runs only above API 21. The request is not awaited, so the licence
        // checks below run at once whatever the user answers; the grant result comes back later
        // under request code 1.
        if (Build.VERSION.SDK_INT > 21) {

            String requestPermission = StringDecoder.decode("");
            if (ActivityCompat.checkSelfPermission(mainActivity, requestPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermission = StringDecoder.decode("");
                ActivityCompat.requestPermissions(mainActivity, new String[]{requestPermission, StringDecoder.decode("")}, 1);

            }
        }
        SharedPreferences setting = mainActivity.getSharedPreferences(StringDecoder.decode(""), 0);
        boolean isRegistered = setting.getString(StringDecoder.decode(""), "").equals(StringDecoder.decode(""));
        String endDateStr = setting.getString(StringDecoder.decode(""), "");
        // An empty stored end date means no expiry applies, so only the registration value decides
        // what happens next.
        if (!endDateStr.equals("")) {
            Date thisDate = new Date();
            // The stored string is parsed with the legacy Date(String) constructor, which throws
            // IllegalArgumentException if the text cannot be parsed.
            Date endDate = new Date(endDateStr);
            // An end date equal to the current time counts as expired, because the comparison uses
            // <= 0.
            boolean mustShowRegister = (endDate.compareTo(thisDate) <= 0);
            if (mustShowRegister) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);

                AlertDialog alertDialog = builder.create();// 创建对话框
                alertDialog.setMessage(StringDecoder.decode(""));       //提示
                alertDialog.setTitle(mainActivity.getString(R.string.notice_title));    //标题
                alertDialog.setCancelable(false); //用户不可取消
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE // 设置按钮，点击后重新注册
                        , mainActivity.getString(R.string.confirm), new RegisterClickListener(mainActivity, errorMessage, lastFixTitle));
                alertDialog.show();
                // Returning here keeps the expiry notice from being stacked with the registration
                // dialog; re-registration is started from the notice button instead.
                return;
            }
        }
        if (isRegistered) {

        } else {
            showRegister(mainActivity, errorMessage, lastFixTitle);
        }
    }


    /**
     * Builds a vertical form: error text, then an optional hint and device-id field, then a prompt
     * and an input for the registration code. It shows the form in a dialog that cannot be
     * cancelled, with confirm and exit buttons.
     */
    static void showRegister(Activity mainActivity, String errorMessage, String lastFixTitle) {
        LinearLayout linearLayout = new LinearLayout(mainActivity);
        // When lastFixTitle contains the decoded marker, isForAndroidStudio is true and both the
        // hint and the device-id field are left out of the layout. The activation listener still
        // receives idEdit either way.
        boolean isForAndroidStudio = lastFixTitle.contains(StringDecoder.decode(""));
        TextView textView = new TextView(mainActivity);
        textView.setText(errorMessage + System.lineSeparator());
        linearLayout.addView(textView);

        TextView hintView = new TextView(mainActivity);
        hintView.setText(StringDecoder.decode(""));
        if (!isForAndroidStudio) linearLayout.addView(hintView);

        EditText idEdit = new EditText(mainActivity);
        idEdit.setText(getUniqueId(mainActivity)); //生成设备机器码
        idEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Input type 0 stops the soft keyboard from editing the id, so the field only reacts
        // through its click listener.
        idEdit.setInputType(0);
        idEdit.setOnClickListener(new UniqueIdClickListener(mainActivity, idEdit));
        if (!isForAndroidStudio) linearLayout.addView(idEdit);

        textView = new TextView(mainActivity);
        textView.setText(StringDecoder.decode(""));
        linearLayout.addView(textView);
        EditText registerCodeEdit = new EditText(mainActivity);
        registerCodeEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(registerCodeEdit);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(10, 10, 10, 10);
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);

        AlertDialog alertDialog = builder.create();// 创建对话框
        alertDialog.setTitle(StringDecoder.decode(""));             // 设置对话框标题
        alertDialog.setView(linearLayout);

        // The activation listener gets both edit fields together with the flag and title, so it
        // can check the entered code against the displayed device id.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE // 设置确定按钮
                , mainActivity.getString(R.string.confirm), new ActivationClickListener(registerCodeEdit, isForAndroidStudio, mainActivity, lastFixTitle, idEdit));

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE // 设置退出按钮
                , mainActivity.getString(R.string.exit), new ExitButtonListener(mainActivity));

        alertDialog.setCancelable(false); //用户不可取消
        // Setting the dialog as non-cancelable blocks back and outside touches, while this key
        // listener also consumes the search key.
        alertDialog.setOnKeyListener(new SearchKeyListener());
        alertDialog.show();
    }

    static void setConfig(Context context, String a, String b) {
        SharedPreferences setting = context.getSharedPreferences(StringDecoder.decode(""), 0);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(a, b);
        // commit writes synchronously; its boolean success result is not checked.
        editor.commit();
    }

    /**
     * Multiplies by 23 before converting to hex, for example 30 gives 690, which is "2b2". A round
     * trip only works while integer*23 stays between 0 and Integer.MAX_VALUE.
     */
    public static String hexEncode(int integer) {
        return Integer.toHexString(integer * 23);
    }

    public static int hexDecode(String hexString) {
        int a = -1;
        try {
            a = Integer.parseInt(hexString, 16);
            // Accepts only multiples of 23: "2b2" (690) gives 30, while "2b3" (691) gives -1. Text
            // that is not valid hex also gives -1.
            a = ((a % 23) == 0) ? (a / 23) : -1;
        } catch (NumberFormatException ignored) {
        }
        return a;
    }


    public static Date getFinalDate(String dateStringValue) {
        Calendar date = Calendar.getInstance();
        date.setTime(new Date(StringDecoder.decode("")));
        // The day count is added to a base date, for example "2b2" moves it 30 days forward. An
        // invalid code decodes to -1, which gives one day before the base date.
        date.add(Calendar.DAY_OF_YEAR, hexDecode(dateStringValue));
        return date.getTime();
    }


    public static String getFingerPrint(String uniqueId, String registerCode) {
        try {
            String mb = uniqueId + registerCode;
            // Uses the first 6 hex characters of the MD5 of the id joined with the code. It
            // returns null only if MD5 is unavailable.
            return getMD5Hex(mb).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取MD5编码，返回16进制的数据
     */
    public static String getMD5Hex(String Md5) throws NoSuchAlgorithmException {
        //指定摘要算法
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(Md5.getBytes());
        // The 16-byte digest becomes 32 lowercase hex characters.
        return convertByteToHex(md.digest());
    }

    /**
     * 把byte类型的数据，转换为16进制
     */
    private static String convertByteToHex(byte[] byteBuffer) {
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < byteBuffer.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, so no negative value
            // reaches the hex conversion.
            int val = ((int) byteBuffer[i]) & 0xff;
            //add 0x100 to construct a 2-character
            //hexadecimal string.
            hexValue.append(Integer.toString(0x100 + val, 16).substring(1));
        }
        // Each byte adds exactly two characters: for example 0x0a becomes 0x10a, which is "10a",
        // and cutting the first character leaves "0a".
        return hexValue.toString();
    }

    public static String getUniqueId(Context ctx) {
        // Joins a secure-settings value with the build serial, so the id depends on both.
        String id = Settings.Secure.getString(ctx.getContentResolver(), StringDecoder.decode("")) + Build.SERIAL;
        try {
            return toMD5(id).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If MD5 is missing, the raw joined string is returned, which is not cut to 6
            // characters like the normal result.
            return id;
        }
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            int number = digest[i] & 0xFF;// 转为无符号值
            String str = Integer.toHexString(number);
            // Pads single digits so each byte still gives two characters, for example 0x05 gives
            // "5", which becomes "05".
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str);
        }
        return sb.toString();
    }
}
