/*
 * Handles a tap on a HeaderSnippetType1Data's right button. The first of its rightButtons is read
 * as ButtonData, and its clickAction goes to the fragment's view model. The same item is then
 * tracked as TrackingData2 with a "tap" event. Header data of any other type throws on the cast.
 */
package com.application.zomato.genericHeaderFragmentComponents

import android.view.View
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.TrackingData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data

class HeaderButtonClickListener(
    private val headerData: UniversalRvData,
    private val fragment: HomeListGenericHeaderFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val headerNonNull = headerData as HeaderSnippetType1Data

        val buttonData = ListUtils.getItemAt(0, headerNonNull.rightButtons) as ButtonData?

        fragment.viewModel.handleClickAction(buttonData?.clickAction)

        UiKitTracker.trackEvent(
            ListUtils.getItemAt(0, headerNonNull.rightButtons) as TrackingData2?,
            "tap", null, null, null
        )
    }
}
