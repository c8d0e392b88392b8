package com.library.zomato.ordering.orderscheduling;

import com.zomato.ui.atomiclib.data.action.ActionItemData;

/**
 * Told the action of the slot picker's button once a slot is confirmed (the action may be null
 * when the button has none). Declared in Java so that implementers may take the action as
 * nullable or not.
 */
public interface OrderScheduleButtonListener {
    void onButtonClicked(ActionItemData actionItemData);
}
