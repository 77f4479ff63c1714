/*
 * Wraps an IDJXDramaUnlockListener and passes each of its three callbacks, with the same
 * arguments, straight to it; build is a static shortcut for the constructor.
 */
package com.eldalin.renren.utils.kt.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public
class DefaultDramaUnlockListener implements IDJXDramaUnlockListener {
    public static final String TAG = "DefaultDramaUnlockListener";

    public static DefaultDramaUnlockListener build(int set, IDJXDramaUnlockListener iDJXDramaUnlockListener ){
        return new DefaultDramaUnlockListener(set , iDJXDramaUnlockListener);
    }

    private int lockSet;

    /**
     * Delegate for every callback. It must be non-null, because each forwarding method calls it
     * directly and would throw NullPointerException.
     */
    private IDJXDramaUnlockListener listener;
    public DefaultDramaUnlockListener(int set, IDJXDramaUnlockListener iDJXDramaUnlockListener ){
        lockSet = set;
        listener = iDJXDramaUnlockListener;
    }

    /**
     * Forwards the drama, the callback and a possibly null map as they are, with no checks of its
     * own.
     */
    @Override
    public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {
            listener.unlockFlowStart( djxDrama  , unlockCallback , map );
    }

    @Override
    public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {
            listener.unlockFlowEnd( djxDrama  , unlockErrorStatus , map);
    }

    @Override
    public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull CustomAdCallback customAdCallback) {
                listener.showCustomAd( djxDrama , customAdCallback);
    }
}
