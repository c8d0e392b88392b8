/*
 * Builds identically styled text views for a view switcher, which calls makeView for each child it
 * alternates between, so swapped texts share alignment and colour.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

class TextViewFactory(val context: Context) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val textView = ZTextView(context)
        // Full parent height with wrapped width lets the vertical-centre gravity place the text
        // midway down the switcher.
        textView.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        textView.layoutParams
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextViewType(23)
        textView.setTextColor(context.resources.getColor(R.color.sushi_grey_900))
        return textView
    }
}
