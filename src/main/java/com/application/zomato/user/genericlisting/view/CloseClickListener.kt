/*
 * Closes the given activity when the clicked view is tapped.
 */
package com.application.zomato.user.genericlisting.view

import android.view.View

class CloseClickListener(val activity : GenericListingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            finish()
        }
    }
}
