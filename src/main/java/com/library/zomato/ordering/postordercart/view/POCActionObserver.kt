/*
 * Handles LiveData emissions for POCFragment in one of two ways, chosen by kind. Kind 0 runs an
 * ApiCallActionData through executeApiCall against the fragment's activity. Any other kind
 * replaces the adapter's items, then runs RvItemsLayoutCallback once the RecyclerView has laid
 * out.
 */
package com.library.zomato.ordering.postordercart.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.crystalrevolution.util.executeApiCall
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class POCActionObserver(private val fragment: POCFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                val pair = it as ApiCallActionData?
                executeApiCall(pair, ObserveEventsCallback, true, fragment.activity, false)
            }
            else -> {
                // A null emission becomes an empty list, so the adapter is cleared rather than
                // left showing old rows.
                val newItems = it as List<*>? ?: mutableListOf<Any>()
                fragment.adapter.setItems(newItems)
                ViewUtils2.doOnLayout(fragment.recyclerView, RvItemsLayoutCallback(fragment))
            }
        }
    }

}
