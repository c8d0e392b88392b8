/*
 * The toolbar's back action finishes the address activity, closing the screen.
 */
package com.zomato.edition.address.views

import com.zomato.library.editiontsp.misc.views.EditionToolbar

class ToolbarListener(val activity: EditionAddressActivity) : EditionToolbar.Interaction {
    override fun onBack() {
        activity.finish()
    }
}
