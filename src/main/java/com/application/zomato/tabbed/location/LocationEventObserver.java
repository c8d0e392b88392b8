/*
 * LiveData observer whose constant type picks a branch. Type 1 wraps the received
 * CustomiseItemSelectResultModel in a CommonsEvent with CustomizationChangedEvent.INSTANCE and
 * posts it on the shared EventBus. Type 0 and every other value only cast the value and read a
 * static member.
 */
package com.application.zomato.tabbed.location;

import androidx.lifecycle.Observer;

import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel;
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment;
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment;
import com.library.zomato.ordering.utils.CustomizationChangedEvent;
import com.zomato.commons.events.CommonsEvent;
import com.zomato.commons.events.EventBus;

public final class LocationEventObserver implements Observer {
    /**
     * Fixed at construction; 0 and 1 pick their branches, and any other value picks the default
     * one.
     */
    public final int type;

    public LocationEventObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseType = this.type;
        // Each branch casts obj first, so a value of the wrong type throws ClassCastException.
        switch (caseType) {
            case 0:
                CommonsEvent commonsEvent = (CommonsEvent) obj;
                int initMarker = ConsumerLocationFragment.INIT_MARKER;
                return;
            case 1:
                CustomiseItemSelectResultModel customiseItemSelectResultModel = (CustomiseItemSelectResultModel) obj;
                ChangeCustomizationFragment.Companion changeCustomizationCompanion = ChangeCustomizationFragment.Companion;
                // The received model object itself is the event payload, so subscribers get this
                // same instance.
                EventBus.INSTANCE.post(new CommonsEvent(CustomizationChangedEvent.INSTANCE, customiseItemSelectResultModel));
                return;
            default:
                Boolean bool = (Boolean) obj;
                OfferItemSelectionSheetFragment.Companion offerSheetCompanion = OfferItemSelectionSheetFragment.Companion;
                return;
        }
    }
}
