// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served here): the options a popup shows with.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isLightNavigationBar = false;
}
