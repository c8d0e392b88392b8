/*
 * For index 0, the observed value is read as a nullable string and shown as a short toast. For any
 * other index, the value is ignored and notifyDataSetChanged is called on the fragment's adapter.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Index 0 shows a toast; any other index refreshes the list.
 */
class ToastObserver(private val fragment: OrderForSomeOneFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val toastText = value as String?
                Toast.makeText(fragment.activity, toastText, Toast.LENGTH_SHORT).show()
            }
            else -> {
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
