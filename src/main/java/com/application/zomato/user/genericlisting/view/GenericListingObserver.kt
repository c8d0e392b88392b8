/*
 * LiveData observer that turns view-model emissions into fragment actions, with the event code
 * fixed at construction choosing the reaction. Code 0 reloads through the fragment's view model,
 * and any other code launches a further listing activity.
 */
package com.application.zomato.user.genericlisting.view

import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.HeaderData

class GenericListingObserver(
    private val fragment: GenericListingFragment,
    private val event: Int
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (event) {
            // Reload the listing
            0 -> {
                fragment.viewModel?.fetchData()
            }

            // Open a new listing page for the emitted api call and header
            else -> {
                // A null or non-Pair value throws here, while null halves of the pair pass on as
                // null arguments.
                obj as Pair<ApiCallActionData?, HeaderData?>
                val activity = fragment.activity
                val intent =
                    GenericListingActivity.createIntent(
                        activity,
                        obj.first?.url,
                        obj.first?.postParams,
                        obj.second,
                        obj.first?.postBody,
                        null,
                    )
                activity?.startActivity(intent)
            }
        }
    }
}
