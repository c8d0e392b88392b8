/*
 * Builds the sheet's views in code in onCreateView. A padded vertical root holds a horizontal
 * header, then one vertical row for each action that carries button data. With no matching
 * "init_model" argument, the header gets no title data and no rows are added. Each row resolves
 * its click action only while an activity is attached; the sheet is dismissed either way.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.library.zomato.ordering.action.OpenNavigationActionSheetData
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The sheet that asks which app to navigate to a place with: its header title with a close icon,
 * then one row per action (title and subtitle). A row's tap runs its click action and closes the
 * sheet. The [OpenNavigationActionSheetData] comes in the arguments under "init_model".
 */
class NavigationActionSheet : BaseBottomSheetProviderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The as? cast gives null for a missing or mistyped argument; every later use of data
        // allows for null.
        val data = arguments?.getSerializable("init_model") as? OpenNavigationActionSheetData
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val title = ZTextView(context).apply { setTextData(ZTextData.create(24, data?.header?.title)) }
        val close = ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_cross)
            setOnClickListener(ActionClickListener(this@NavigationActionSheet, 7))
        }
        // Width 0 with weight 1 lets the title take the space the close icon leaves, so the icon
        // sits at the far end.
        header.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(close)
        root.addView(header)
        data?.actions?.forEach { action ->
            val buttonData = action.data ?: return@forEach
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Only vertical padding here; the root's padding already indents the rows
                // sideways.
                setPadding(0, spacing, 0, spacing)
            }
            row.addView(ZTextView(context).apply { setTextData(ZTextData.create(23, buttonData.title)) })
            row.addView(ZTextView(context).apply { setTextData(ZTextData.create(12, buttonData.subTitle)) })
            row.setOnClickListener {
                // The activity is read at tap time, not when the row is built.
                val activity = activity
                val clickAction = buttonData.clickAction
                if (activity != null && clickAction != null) {
                    resolveActionItem(activity, clickAction, null)
                }
                // Runs even when nothing was resolved, so every row tap closes the sheet.
                dismiss()
            }
            root.addView(row)
        }
        return root
    }
}
