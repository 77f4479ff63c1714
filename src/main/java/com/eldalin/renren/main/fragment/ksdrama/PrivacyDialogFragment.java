package com.eldalin.renren.main.fragment.ksdrama;

public class PrivacyDialogFragment {

    /**
     * Told whether the user accepted or declined the privacy terms.
     */
    public interface PrivacyReadStateListener {
        void onNotAccept();

        void onAccept();
    }
}
