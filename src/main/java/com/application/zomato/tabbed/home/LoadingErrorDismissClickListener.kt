/*
 * Adapts an overlay state's click listener to ClickableItem for dismissal and passes each click
 * and its view on; a null listener ignores the click.
 */
package com.application.zomato.tabbed.home

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem

class LoadingErrorDismissClickListener(val loadingErrorStateData: LoadingErrorStateData) : ClickableItem {

    override fun onClick(view: View?) {
        loadingErrorStateData.clickListener?.onClick(view)
    }
}
