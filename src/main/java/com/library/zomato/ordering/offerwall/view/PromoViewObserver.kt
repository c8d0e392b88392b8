/*
 * Applies UI updates to PromoFragmentV2, picked by mode. Mode 0 redraws one adapter row, and mode
 * 1 sets the empty-state overlay title from header data. Any other mode switches the secondary
 * search between its loading state and its apply action.
 */
package com.library.zomato.ordering.offerwall.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData

/** The observer which are only UI related */
class PromoViewObserver(val fragment: PromoFragmentV2, val mode: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (mode) {
      0 -> {
        (value as UniversalRvData?)?.let { data ->
          val position = fragment.adapter.dataList.indexOf(data)
          // The row is found by equality in the current list, and a null value skips the refresh.
          fragment.adapter.refreshItem(position)
        }
      }
      1 -> {
        val headerData = value as HeaderData?
        fragment.overlayEmptyStateTitle?.let {
          // Runs only when the title view exists. A null header still reaches ZTextData.create,
          // with a null title.
          ViewUtils2.applyMarkdownTextDefaults(
              it,
              ZTextData.create(
                  36,
                  textData = headerData?.title,
                  textColorResId = R.color.sushi_grey_900,
              ),
          )
        }
      }
      else -> {

        /** While loading, hides the right action and shows the loader; otherwise restores the apply action. */
        val isLoading = value as Boolean
        if (isLoading) {
          fragment.secondarySearch?.apply {
            binding.rightActionView.visibility = View.GONE
            showLoading()
          }
        } else {
          fragment.secondarySearch?.apply {
            // Restoring the apply action resets the field to one line and sets the upper-cased
            // apply text in blue, and only then stops the loader.
            maxLines = 1
            ResourceHelper.getString(R.string.apply)
                .uppercase()
                .let { setRightActionColoredText(ResourceHelper.getColor(R.color.sushi_blue_500), it) }
          }
          fragment.secondarySearch?.stopLoading()
        }
      }
    }
  }
}
