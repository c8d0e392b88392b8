/*
 * LiveData observer that casts each emitted value and forwards it to a callback; type 0 expects a
 * String, and any other type expects an Int.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import androidx.lifecycle.Observer

class BottomSheetCallbackObserver(
    private val cb: ((Any?) -> Unit),
    private val type: Int
) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                // A value of another type throws ClassCastException.
                val data = it as String?
                cb.invoke(data)
            }
            else -> {
                val data = it as Int?
                cb.invoke(data)
            }
        }
    }
}
