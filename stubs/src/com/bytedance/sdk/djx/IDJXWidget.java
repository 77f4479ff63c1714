// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx): a player or feed widget that
// the app puts on screen as a Fragment. Not the real SDK.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Shows episode index (from 1) of the drama; a locked one starts the unlock flow. */
    void setCurrentDramaIndex(int index);

    void refresh();

    void destroy();
}
