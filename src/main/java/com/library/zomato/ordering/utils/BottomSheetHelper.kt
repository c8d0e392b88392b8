/*
 * Styles a bottom sheet dialog's header and close controls, with setupBottomSheet as the variant
 * that only styles the header.
 */
package com.library.zomato.ordering.utils

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.events.EventKeyProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

object BottomSheetHelper : EventKeyProvider {
    /**
     * Generates event key name
     */
    override fun getKey(): String = BottomSheetHelper::class.java.canonicalName

    /**
     * Clears the sheet container's background, whitens and clips the header, and shows both close
     * views wired to the same clickAction. The container lookup yields null when dialog is null,
     * and the cast throws if the found view is not a FrameLayout; any other null argument just
     * skips its step.
     */
    fun setupBottomSheetHeader(
        dialog: Dialog?,
        headerView: View?,
        closeView: View?,
        zIconFontTextView: ZIconFontTextView?,
        clickAction: () -> Unit
    ) {
        (dialog?.findViewById(R.id.design_bottom_sheet) as FrameLayout?)?.setBackgroundColor(
            ResourceHelper.getColor(R.color.color_transparent)
        )
        headerView?.setBackgroundColor(ResourceHelper.getColor(R.color.sushi_white))
        ViewUtils2.applyBottomOutlineClip(headerView, ResourceHelper.getDimension(R.dimen.sushi_spacing_base))
        closeView?.visibility = View.VISIBLE
        zIconFontTextView?.visibility = View.VISIBLE
        zIconFontTextView?.setBackButtonDescription()
        zIconFontTextView?.setOnClickListener { clickAction.invoke() }
        closeView?.setOnClickListener { clickAction.invoke() }
    }

    fun setupBottomSheet(dialog: Dialog?, headerView: View?) {
        setupBottomSheetHeader(dialog, headerView, null, null, {})
    }
}
