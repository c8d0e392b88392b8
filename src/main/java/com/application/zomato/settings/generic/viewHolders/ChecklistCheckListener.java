package com.application.zomato.settings.generic.viewHolders;

import com.application.zomato.settings.generic.data.NitroChecklistData;
import com.application.zomato.settings.generic.interfaces.ChecklistListener;
import com.application.zomato.settings.generic.views.ChecklistItemView;

/** Passes a tick on a checklist row to the screen's listener together with the row's data. */
public final class ChecklistCheckListener implements ChecklistItemView.OnCheckChangeListener {

    public final ChecklistListener listener;

    public ChecklistCheckListener(ChecklistListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCheckChanged(NitroChecklistData data, boolean isChecked) {
        if (listener != null) {
            listener.onCheckChanged(data, isChecked);
        }
    }
}
