/*
 * Focus listener for the activity's search field. Gaining focus clears the field. Losing focus
 * shows the page title in the field and hides the soft keyboard. Nothing happens while the
 * activity's WebView is null.
 */
package com.example.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.codec.StringDecoder;

class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final BrowserActivity activity;

    UrlFocusChangeListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (activity.webView == null) {
            return;
        }
        if (isFocus) {
            // With no loaded URL, the field keeps its current text when it gains focus.
            if (activity.webView.getUrl() == null) {
                return;
            }
            activity.searchEditText.setText("");
        } else {
            String title = activity.webView.getTitle();
            // Titles longer than 14 characters are cut to their first 14 characters plus "...", so
            // a 20-character title shows as 17 characters. A null title sets null text.
            if (title != null && title.length() > 14) {
                activity.searchEditText.setText(title.subSequence(0, 14) + "...");
            } else {
                activity.searchEditText.setText(title);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode("w7nHmMSRY8O6xItpbnB1dF9tZXRob2Rjw7rEi8ecx5jEkw=="));

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }
}
