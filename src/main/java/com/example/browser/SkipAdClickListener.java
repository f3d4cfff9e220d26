/*
 * Click handler that dismisses the law layer and saves a decoded key and value through
 * ConfigStore. It then moves on by calling jump and requests permissions through givePermissionEx.
 * The value is written before either call runs.
 */
package com.example.browser;

import android.view.View;

import com.example.app.util2.ConfigStore;

import app.codec.StringDecoder;

class SkipAdClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    SkipAdClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lawLayer.setVisibility(View.GONE);
        ConfigStore.SetConfig(activity, StringDecoder.decode("w7plxJNjw7rEi2hhc0FncmVlZExhd2PDusSLw7zHmsSV"), StringDecoder.decode("ZmbEgWPDusSLdHJ1ZWPDusSLw7nHmsSD"));
        activity.jump();
        activity.givePermissionEx();
    }
}
