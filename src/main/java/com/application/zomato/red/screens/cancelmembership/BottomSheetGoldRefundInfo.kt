/*
 * Builds the refund info sheet in code from two TextData values carried in its arguments.
 * newInstance stores them under KEY_TITLE and KEY_SUBTITLE, and onCreateView reads them back under
 * the same keys. Because the values live in the arguments bundle, a fragment that the system
 * re-creates can still show them.
 */
package com.application.zomato.red.screens.cancelmembership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

/** A sheet explaining how a membership refund works: a title and its text, with a close icon. */
class BottomSheetGoldRefundInfo : BaseBottomSheetProviderFragment() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"

        /**
         * Either value may be null, and onCreateView then passes null to ZTextData.create for that
         * line.
         */
        fun newInstance(title: TextData?, subtitle: TextData?): BottomSheetGoldRefundInfo =
            BottomSheetGoldRefundInfo().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TITLE, title)
                    putSerializable(KEY_SUBTITLE, subtitle)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(spacing, spacing, spacing, spacing)
        }
        val close = ZIconFontTextView(context).apply {
            text = ResourceHelper.getString(R.string.icon_font_cross)
            // A tap on the close icon is handed to ActionClickListener along with this sheet, and
            // no dismiss logic is set on the icon here.
            setOnClickListener(ActionClickListener(this@BottomSheetGoldRefundInfo, 15))
        }
        root.addView(close)
        root.addView(ZTextView(context).apply {
            // The as? cast turns a missing argument, or one of another type, into null instead of
            // throwing.
            setTextData(ZTextData.create(24, arguments?.getSerializable(KEY_TITLE) as? TextData))
        })
        root.addView(ZTextView(context).apply {
            setTextData(ZTextData.create(13, arguments?.getSerializable(KEY_SUBTITLE) as? TextData))
        })
        return root
    }
}
