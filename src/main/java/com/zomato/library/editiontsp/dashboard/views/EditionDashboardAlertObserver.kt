/*
 * Applies one of two LiveData streams to the dashboard fragment, chosen by kind: 0 pushes alert
 * dialog data into the fragment's dialogView, and any other kind enables or disables its
 * swipe-to-refresh layout. A null Boolean or a missing layout leaves the refresh state as it was.
 */
package com.zomato.library.editiontsp.dashboard.views

import androidx.lifecycle.Observer
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData

public class EditionDashboardAlertObserver(
    val kind: Int,
    val fragment: EditionDashboardFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val editionAlertDialogData = value as EditionAlertDialogData?
                this@EditionDashboardAlertObserver.fragment.dialogView?.setData(editionAlertDialogData)
            }
            else -> {
                val enabled = value as Boolean?
                if (enabled != null) {
                    val booleanValue = enabled
                    val swipeRefreshLayout = this@EditionDashboardAlertObserver.fragment.swipeRefreshLayout
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(booleanValue)
                    }
                }
            }
        }
    }
}
