package com.library.zomato.ordering.offerwall.view

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Observer for updates of list items and of the applied-case message.
 */
class PromoListObserver(val fragment: PromoFragmentV2, val mode: Int) : Observer<Any?> {
  /**
   * Mode 0 needs a non-null item list; any other mode takes the applied-case message.
   */
  override fun onChanged(value: Any?) {
    when (mode) {
      0 -> {
        val items = value as List<UniversalRvData>
        if (items.isNotEmpty()) {

          /** Update only the items of the current list that match by id. */
          val currentList = fragment.adapter.dataList
          // Items match on BgColorProvider id, so items that are not providers (id null) match the
          // first current item whose id is also null.
          items.forEach { localDat ->

            /** Find the current item with the same id. */
            val matchingItem =
                currentList.firstOrNull { currentItem ->
                  (currentItem as? BgColorProvider)?.id ==
                      (localDat as? BgColorProvider)?.id
                }
            val pos = currentList.indexOf(matchingItem)
            // The updated item replaces the matching one, at its position.
            if (pos >= 0) fragment.adapter.updateItem(pos, localDat)
          }
        }
      }
      else ->
          fragment.let {
            val message = value as String?
            // A null or empty message hides the label.
            if (!TextUtils.isEmpty(message)) {
              fragment.caseApplied?.visibility = View.VISIBLE
              fragment.caseApplied?.text = message
            } else it.caseApplied?.visibility = View.GONE
          }
    }
  }
}
