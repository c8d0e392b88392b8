/*
 * Shows a short no-internet toast through the fragment's context2, and shows nothing if that
 * context is null. Takes no arguments.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class NoInternetToastSecondAction(private val fragment: BaseCartFragment) : () -> Unit {

    override fun invoke() {
        fragment.context2?.let { context ->
            Toast.makeText(context, ResourceHelper.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show()
        }
    }
}
