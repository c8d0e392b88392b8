/*
 * Drives two parts of the dining status fragment from LiveData, with the mode choosing which one.
 * For commons events, a NEGATIVE feedback dialog click makes the adapter refresh every crystal
 * snippet row with a reset-rating payload. For bottom container data, the snackbar is shown with
 * its data or hidden. The bottom button then receives the button data and a
 * RatingActionClickListener bound to the whole container value.
 */
package com.application.zomato.zomatoPayV2.statusPage

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.gold.newgold.cart.views.RatingActionClickListener
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageBottomContainer
import com.library.zomato.ordering.feedback.FeedbackVM
import com.zomato.commons.events.CommonsEvent
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.ResetRatingPayload

// mode 0 observes feedback dialog clicks, any other mode observes the bottom container.
internal class StatusPageContainerObserver(
        val fragment: ZPayDiningStatusFragment,
        val mode: Int
    ) : Observer<Any> {

    override fun onChanged(value: Any) {
        when(mode) {
            0 -> {
                // A value that is not a CommonsEvent throws here. Event data of any other type
                // fails the safe cast, and then nothing happens.
                val event = value as CommonsEvent
                (event.data as? FeedbackVM.DIALOG_CLICK_TYPE)?.name?.let { type ->
                    if (type == FeedbackVM.DIALOG_CLICK_TYPE.NEGATIVE.toString()) {
                        // Resets the rating of every crystal snippet after a negative dialog click
                        fragment.adapter.items.forEachIndexed { i, item ->
                            if (item is CrystalSnippetDataType1) {
                                // Passing a payload lets the adapter apply the reset as a partial
                                // bind of the row rather than a full rebind.
                                fragment.adapter.notifyItemChanged(i, ResetRatingPayload(0))
                            }
                        }
                    }
                }
            }
            else -> {
                (value as ZPayDiningStatusPageBottomContainer?)?.snackbar.also {
                    // A null container, or one without a snackbar, takes the run branch and hides
                    // the snackbar view.
                    it?.let {
                        fragment.bottomSnackbar?.visibility = View.VISIBLE
                        fragment.bottomSnackbar?.setData(it)
                    } ?: run {
                        fragment.bottomSnackbar?.visibility = View.GONE
                    }
                }
                fragment.bottomButton?.apply {
                    (value as ZPayDiningStatusPageBottomContainer?)?.button.also {
                        // The button data is null when the container or its button is missing, and
                        // it is still passed on.
                        setMultiLineButtonDataWithVisibility(it)
                    }
                }.also {
                    // The listener is replaced on every emission, so it always carries the latest
                    // container value, which may be null. Nothing is attached when bottomButton is
                    // null.
                    fragment.bottomButton?.setOnClickListener(
                        RatingActionClickListener(
                            fragment,
                            11,
                            (value as ZPayDiningStatusPageBottomContainer?)
                        )
                    )
                }
            }
        }
    }
}
