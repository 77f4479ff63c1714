// Stand-in for com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager of the Pangle (CSJ)
// ad SDK's GroMore mediation, which can't be had here: the eCPM of the ad shown (null before it is).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(MediationAdEcpmInfo showEcpm) {
        this.showEcpm = showEcpm;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** The stand-in's ads hold nothing that needs releasing. */
    public void destroy() {
    }
}
