/*
 * Shows a short no-internet toast through the fragment's context2. When that context is null, no
 * toast appears. Takes no arguments.
 */
package com.library.zomato.ordering.menucart.views

import android.widget.Toast
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper

class NoInternetToastFirstAction(private val fragment: BaseCartFragment) : () -> Unit {
    override fun invoke() {
       fragment.context2?.let { context ->
           Toast.makeText(context, ResourceHelper.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show()
       }
    }

}
