/*
 * Callback receiving the EditText tied to a clicked item.
 */
package com.eldalin.renren.main.mine;

import android.widget.EditText;

public interface CustomAdapterCallback {
    void onItemClicked(EditText editText);
}
