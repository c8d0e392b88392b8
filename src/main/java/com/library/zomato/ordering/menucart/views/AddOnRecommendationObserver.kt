/*
 * Routes LiveData changes for an add-on recommendation fragment by the type given at construction:
 * type 0 hands a customisation result from the event to the view model's interaction handler with
 * its recommendation data, and any other type posts a ViewActionRunnable with case 10 onto the
 * fragment's view.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.home.ViewActionRunnable
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.zomato.commons.events.CommonsEvent

class AddOnRecommendationObserver(
    val fragment: AddOnRecommendationFragment,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (type) {
            0 -> {
                // Type 0 expects a CommonsEvent; a payload of another class, or a missing view
                // model, leaves the handler uncalled.
                val selectedItemModel = (event as CommonsEvent).payload as? CustomiseItemSelectResultModel
                if (selectedItemModel != null) {
                    fragment.viewModel?.let {
                        it.interactionHandler.handleCustomisationResult(selectedItemModel, it.recommendationData)
                    }
                }
            }

            else -> {
                // Nothing is posted while the fragment has no view.
                fragment.view?.post(ViewActionRunnable(fragment, 10))
            }
        }
    }
}
