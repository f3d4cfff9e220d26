package com.example.browser;

import android.text.Editable;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {
    final BrowserActivity activity;

    InputWatcher(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = activity.searchEditText.getText() != null ? activity.searchEditText.getText().toString() : null;
        if (null != text) {
            // the comparison result is not used
            activity.searchEditText.getText().toString().equalsIgnoreCase("");
        }
    }
}
