package com.zomato.ui.lib.organisms.snippets.headers

import android.view.View
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetView

/**
 * Click listener of the snippets, picked by [type]: 10 is a tap on the type 42 image-text snippet
 * ([target] is its ImageTextSnippetView), tracked as a click on the data it shows. Other types do
 * nothing.
 */
class SnippetClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            10 -> {
                val data = (target as ImageTextSnippetView).snippetData ?: return
                AppUtils.crashLogger?.getAnalyticsTracker()?.trackClick(data)
            }
        }
    }
}
