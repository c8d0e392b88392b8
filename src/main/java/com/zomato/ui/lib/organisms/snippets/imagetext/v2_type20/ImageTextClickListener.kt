package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import android.view.View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetView

/**
 * Root click listener shared by the v2 type 19 and v3 type 25 image-text snippets; [clickType]
 * tells which kind of snippet [target] is.
 */
class ImageTextClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            V3_TYPE_25 -> {
                val view = target as ZV3ImageTextSnippetView
                // A tap toggles the selection; updateSelectedState leaves an inactive snippet as it is.
                view.updateSelectedState(view.snippetData?.isSelected != true)
            }
            // The v2 type 19 snippet reports its taps through the listener on its image; a tap
            // elsewhere on it is only consumed, so it does not reach the list row.
            else -> Unit
        }
    }

    companion object {
        const val V2_TYPE_19 = 3
        const val V3_TYPE_25 = 18
    }
}
