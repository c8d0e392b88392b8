/*
 * Handles one-shot page events picked by mode. Mode 0 copies the voucher code to the clipboard
 * with a toast text. Mode 1 sets the secondary search hint and right action text from a pair. Any
 * other mode redraws the adapter row that holds the item.
 */
package com.library.zomato.ordering.offerwall.view

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.offerwall.data.PromoDataInterface
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.utils.ActivityRouter
import kotlin.Pair

class PromoEventObserver(val fragment: PromoFragmentV2, val mode: Int) :
    Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (mode) {
      0 -> ActivityRouter.copyToClipboard(fragment.context,
          (value as PromoDataInterface?)?.voucher?.voucherCode,
          ResourceHelper.getString(R.string.toast_copy_couponcode));
      1 -> {
        val pair = value as Pair<*, *>?
        fragment.secondarySearch?.setEditTextHint(pair!!.first as String?)
        fragment.secondarySearch?.setRightActionText((pair!!.second as ButtonData?)?.text)
      }
      else -> fragment.let {
        // The item is looked up by equality in the adapter's current list, so only an item still
        // present there gets a real position.
        val index = fragment.adapter.dataList.indexOf((value as PromoDataInterface?) as? UniversalRvData)
        it.adapter.refreshItem(index)
      }
    }
  }
}
