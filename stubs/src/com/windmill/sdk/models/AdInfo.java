// Stand-in for com.windmill.sdk.models.AdInfo of the Windmill (ToBid/Sigmob) ad SDK, which can't be
// had here: one loaded ad's figures, taken from its request (placement id), the stand-in network's
// name, the price setting (WMStandIn.ecpm) and a load id of its own.
package com.windmill.sdk.models;

import com.windmill.sdk.WMStandIn;

import java.util.UUID;

public class AdInfo {
    private final String networkPlacementId;
    private final String networkId = "standin";
    private final String eCPM = WMStandIn.ecpm();
    private final String loadId = UUID.randomUUID().toString();

    public AdInfo(String placementId) {
        this.networkPlacementId = placementId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String geteCPM() {
        return eCPM;
    }

    public String getLoadId() {
        return loadId;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + networkPlacementId + ", networkId=" + networkId + ", eCPM=" + eCPM
                + ", loadId=" + loadId + "}";
    }
}
