package com.application.zomato.settings.generic.interfaces;

import com.application.zomato.settings.generic.data.NitroChecklistData;

/** Hears a checklist row being ticked or unticked; the row is told apart by its id. */
public interface ChecklistListener extends ListEventListener {
    void onCheckChanged(NitroChecklistData item, boolean isChecked);
}
