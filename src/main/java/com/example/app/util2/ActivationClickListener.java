package com.example.app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.example.browser.R;

import app.codec.StringDecoder;

import java.util.Date;

class ActivationClickListener implements DialogInterface.OnClickListener {
  final EditText inputField;
  final boolean isPlainKey;
  final Activity activity;
  final String key;
  final EditText codeInput;

  ActivationClickListener(EditText inputField_, boolean isPlainKey_, Activity activity_, String key_, EditText codeInput_) {
    this.inputField = inputField_;
    this.isPlainKey = isPlainKey_;
    this.activity = activity_;
    this.key = key_;
    this.codeInput = codeInput_;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String val = inputField.getText().toString().trim();
    int len = val.length();

    String error = StringDecoder.decode("");
    if (len > 6 && !isPlainKey) {// Check date past
      String licenseTime = val.substring(6);
      val = val.substring(0, 6);
      Date finalDate = LicenseHelper.getFinalDate(licenseTime);

      if (finalDate.compareTo(new Date()) <= 0) {// Expired

        AlertDialog dlg = new AlertDialog.Builder(this.activity).create();
        dlg.setMessage(error);
        dlg.setTitle(this.activity.getString(R.string.register_dialog_title));
        dlg.setCancelable(false);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.getString(R.string.dialog_button), new ExpiredDismissListener(this));
        dlg.show();
        return;
      } else {
        LicenseHelper.setConfig(this.activity, StringDecoder.decode(""), finalDate.toString());
      }
    }

    boolean isValid;
    String key = this.key;
    if (isPlainKey) {// Support for plain key
      key = key.replace(StringDecoder.decode(""), "");
      isValid = key.equals(val);
    } else {
      String fingerPrint = codeInput.getText().toString();
      isValid = LicenseHelper.getFingerPrint(fingerPrint, key).equals(val);
    }

    if (isValid) {
      LicenseHelper.setConfig(this.activity, StringDecoder.decode(""), StringDecoder.decode(""));
      AlertDialog dlg = new AlertDialog.Builder(this.activity).create();
      dlg.setMessage(StringDecoder.decode(""));
      dlg.setTitle(this.activity.getString(R.string.register_dialog_title));
      dlg.setCancelable(false);
      dlg.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.getString(R.string.dialog_button), new SuccessDismissListener(this));
      dlg.show();
    } else {
      AlertDialog dlg = new AlertDialog.Builder(this.activity).create();
      dlg.setMessage(error);
      dlg.setTitle(this.activity.getString(R.string.register_dialog_title));
      dlg.setCancelable(false);
      dlg.setButton(DialogInterface.BUTTON_NEGATIVE, this.activity.getString(R.string.dialog_button), new FailureDismissListener(this));
      dlg.show();
    }
  }
}
