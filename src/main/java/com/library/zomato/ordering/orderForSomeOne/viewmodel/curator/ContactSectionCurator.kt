package com.library.zomato.ordering.orderForSomeOne.viewmodel.curator

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Turns the parts of the contact list's sections into rows of the list. */
class ContactSectionCurator {

    companion object {
        /** Appends a button row showing [button] (a section's or its header's button) to [list]. */
        @JvmStatic
        fun addButtonItem(button: ButtonData, list: ArrayList<UniversalRvData>) {
            list.add(ZButtonItemRendererData(buttonData = button))
        }
    }
}
