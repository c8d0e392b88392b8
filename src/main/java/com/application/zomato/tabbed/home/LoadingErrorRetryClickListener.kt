/*
 * Adapts an overlay state's click listener to ClickableItem for retry, forwarding each click with
 * its view, or ignoring it when that listener is null.
 */
package com.application.zomato.tabbed.home

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem

class LoadingErrorRetryClickListener(val loadingErrorStateData: LoadingErrorStateData) : ClickableItem {
    override fun onClick(view: View?) {
        loadingErrorStateData.clickListener?.onClick(view)
    }
}
