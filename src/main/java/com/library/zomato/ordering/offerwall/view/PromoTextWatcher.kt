/*
 * Keeps the voucher input's controls in step with its text. The right button colour is on while
 * the field has text and off when it is empty, and every edit hides the applied-case label.
 */
package com.library.zomato.ordering.offerwall.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Text watcher for voucher input. */
class PromoTextWatcher(val fragment: PromoFragmentV2) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    // do nothing
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    if (s.isNotEmpty()) fragment.secondarySearch?.setRightButtonColor(true)
    else fragment.secondarySearch?.setRightButtonColor(false)
  }

  override fun afterTextChanged(s: Editable) {
    fragment.caseApplied?.visibility = View.GONE
  }
}
