/*
 * Singleton KsCustomController whose every can* method returns one consent flag; Holder creates
 * the instance on the first getInstance call, through JVM class initialization.
 */
package com.eldalin.renren.main.fragment.ksdrama;

import com.kwad.sdk.api.KsCustomController;

public class UserDataObtainController extends KsCustomController {
    /**
     * Seeded once from the stored preference; later writes to that preference do not reach this
     * field, so setUserAgree must be called as well.
     */
    public boolean userAgree = TestPermissionUtil.isUserAgreePrivacy();

    public static class Holder {
        private static final UserDataObtainController sInstance = new UserDataObtainController();

        private Holder() {
        }
    }

    public static UserDataObtainController getInstance() {
        return Holder.sInstance;
    }

    public void setUserAgree(boolean z) {
        this.userAgree = z;
    }

    public boolean canReadLocation() {
        return this.userAgree;
    }

    public boolean canUsePhoneState() {
        return this.userAgree;
    }

    public boolean canUseOaid() {
        return this.userAgree;
    }

    public boolean canUseMacAddress() {
        return this.userAgree;
    }

    public boolean canReadInstalledPackages() {
        return this.userAgree;
    }

    public boolean canUseStoragePermission() {
        return this.userAgree;
    }

    public boolean canUseNetworkState() {
        return this.userAgree;
    }
}
