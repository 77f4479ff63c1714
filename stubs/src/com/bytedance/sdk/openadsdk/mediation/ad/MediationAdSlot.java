// Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot of the Pangle (CSJ) ad SDK's
// GroMore mediation, which can't be had here: the extra data a request hands to the networks.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private final Map<String, Object> extraObject;

    private MediationAdSlot(Map<String, Object> extraObject) {
        this.extraObject = extraObject;
    }

    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    public static class Builder {
        private final Map<String, Object> extraObject = new HashMap<>();

        public Builder setExtraObject(String key, Object value) {
            extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(new HashMap<>(extraObject));
        }
    }
}
