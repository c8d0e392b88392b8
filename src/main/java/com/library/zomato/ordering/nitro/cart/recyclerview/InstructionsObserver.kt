/*
 * Turns each emitted list of saved instruction texts into tappable chips in the sheet's flow
 * layout. Each text becomes a single-line ZTextView with an icon, padding and a rounded, bordered
 * background, and its click listener carries that text back to the sheet.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.login.DispatchingClickListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class InstructionsObserver(
    private val sheet: SpecialInstructionsBottomSheet,
    private val paddingVertical: Int,
    private val paddingHorizontal: Int,
    private val backgroundColor: Int,
    private val cornerRadius: Float,
    private val borderColor: Int
) : Observer<List<String>> {

    override fun onChanged(items: List<String>) {
        // Chips are appended here. The layout is emptied only once, in the sheet's onCreateView
        // before this observer is registered, so a later emission adds to the chips already shown.
        items.forEach {
            // sheet.view!! throws if the sheet has no view at that moment.
            val txt = ZTextView(sheet.view!!.context)
            txt.setSingleLine()
            txt.setCompoundDrawablePadding(paddingVertical)
            ViewUtils2.applyZTextData(
                txt,
                ZTextData.create(
                    21,
                    TextData(it, null, null, IconData("e88e", 25)),
                    textColor = R.color.sushi_grey_900
                )
            )
            txt.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            ViewUtils.setRoundedBackground(txt, backgroundColor, cornerRadius, borderColor, borderColor)
            sheet.flowLayout.addView(txt)
            txt.setOnClickListener(DispatchingClickListener(sheet, 27, it))
        }
    }
}
