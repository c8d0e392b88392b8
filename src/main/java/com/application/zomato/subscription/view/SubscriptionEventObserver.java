/*
 * LiveData observer whose constant type picks one handling branch per delivered value. Branch 1
 * reads the static InstantCartManagerImpl.shouldSendCartUpdate flag and, when it is set, posts one
 * cart-update event on the shared EventBus and clears the flag. The other branches cast the value
 * and read static members, and the default one also requires a non-null tracking config.
 */
package com.application.zomato.subscription.view;

import androidx.lifecycle.Observer;

import com.application.zomato.tabbed.home.InstantCartManagerImpl;
import com.library.zomato.ordering.utils.OrderingUtils;
import com.zomato.commons.events.CommonsEvent;
import com.zomato.commons.events.EventBus;
import com.zomato.crystal.data.CrystalActionResponse;
import com.zomato.crystal.data.CrystalResponseV2;
import com.zomato.crystal.init.OrderTrackingSDK;
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2;
import com.zomato.crystal.view.CrystalFragmentV2;
import com.zomato.ui.atomiclib.data.AlertData;

import java.util.Objects;

public final class SubscriptionEventObserver implements Observer {
    /**
     * Fixed at construction; 0 to 3 select their own branch and any other value falls to the
     * default branch.
     */
    public final int type;

    public SubscriptionEventObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseType = this.type;
        // Every branch casts obj first, so an instance must only observe a source of the matching
        // type, or the cast throws ClassCastException.
        switch (caseType) {
            case 0:
                Boolean bool = (Boolean) obj;
                SubscriptionFragment.Companion companion = SubscriptionFragment.Companion;
                return;
            case 1:
                CommonsEvent commonsEvent = (CommonsEvent) obj;
                if (InstantCartManagerImpl.shouldSendCartUpdate) {
                    EventBus.INSTANCE.post(new CommonsEvent(OrderingUtils.INSTANCE, null));
                    // Cleared right after posting, so the next delivered event posts nothing
                    // unless the flag is true again.
                    InstantCartManagerImpl.shouldSendCartUpdate = false;
                    return;
                }
                return;
            case 2:
                AlertData alertData = (AlertData) obj;
                int initMarker = CrystalBottomSheetFragmentV2.INIT_MARKER;
                return;
            case 3:
                CrystalActionResponse crystalActionResponse = (CrystalActionResponse) obj;
                CrystalFragmentV2.Factory factory = CrystalFragmentV2.factory;
                return;
            default:
                CrystalResponseV2 crystalResponseV2 = (CrystalResponseV2) obj;
                CrystalFragmentV2.Factory factory2 = CrystalFragmentV2.factory;
                // Throws NullPointerException when OrderTrackingSDK's tracking config is null.
                Objects.requireNonNull(OrderTrackingSDK.getInstance().trackingConfig);
                return;
        }
    }
}
