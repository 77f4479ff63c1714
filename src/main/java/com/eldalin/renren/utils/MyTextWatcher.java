package com.eldalin.renren.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eldalin.renren.main.mine.CustomAdapterCallback;

/**
 * Reports each finished text edit to the callback as an item click carrying the watched EditText.
 */
public class MyTextWatcher implements TextWatcher {
    public EditText editText;
    public Context context;

    public CustomAdapterCallback callback;

    public MyTextWatcher(EditText editText,Context context) {
        this.editText=editText;
        this.context=context;
    }
    public void setCallback(CustomAdapterCallback callback) {
        this.callback = callback;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing is reported until setCallback has been given a non-null callback.
        if (callback != null) {
            callback.onItemClicked(editText);
        }
    }
}
