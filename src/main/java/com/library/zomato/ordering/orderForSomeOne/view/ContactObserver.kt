/*
 * Routes observed values into an OrderForSomeOneFragment. The index given at construction picks
 * how each untyped value is read: either as the list that replaces the adapter's data, or as
 * nullable button data that shows, labels and wires the proceed button container.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Index 0 sets the adapter's items; any other index binds the proceed button.
 */
class ContactObserver(private val fragment: OrderForSomeOneFragment, private val index: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // This is an unchecked cast to a non-null type, so a null or non-list value fails
                // here.
                val list = value as ArrayList<UniversalRvData>
                fragment.adapter?.setData(list)
            }
            else -> {
                val buttonData = value as ButtonData?
                buttonData?.let {
                    fragment.buttonContainer.visibility = View.VISIBLE
                    with(fragment.buttonTextView) {
                        // The button text falls back to a string resource when the data has none,
                        // and missing icons become empty icon codes.
                        val zTextData = ZTextData.Companion.create(
                            type = 25,
                            text = it.text ?: ResourceHelper.getString(R.string.proceed_with_selected_contact),
                            colorRes = R.color.sushi_white,
                            prefixIcon = it.prefixIcon?.code ?: "",
                            suffixIcon = it.suffixIcon?.code ?: ""
                        )
                        ViewUtils2.setZTextData(this, zTextData)
                    }
                    // Each emission installs a new click listener bound to the latest button data.
                    fragment.buttonContainer.setOnClickListener(ClickHandler(fragment, 0, it))
                } ?: run {
                    // Null button data hides the whole container instead of keeping the previous
                    // button.
                    fragment.buttonContainer.visibility = View.GONE
                }
            }
        }
    }
}
