// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served here): a popup whose content is centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = (LayoutParams) implView.getLayoutParams();
        params.gravity = Gravity.CENTER;
        addView(implView, params);
        super.onCreate();
    }
}
