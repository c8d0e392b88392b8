/*
 * Applies one observed value to the sheet, with the branch fixed by kind at construction. With
 * kind 0 the value is a header: it sets the header's visibility and fills the title, subtitle and
 * back icon. Any other kind treats the value as a Boolean that enables or disables the bottom
 * button.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class SheetHeaderButtonObserver(
    private val sheet: GenericFormBottomSheet,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val header = value as GenericFormBottomSheetData.Header?
                sheet.header.visibility = if (header == null) View.GONE else View.VISIBLE
                ViewUtils2.applyZTextDataDefaults(
                    sheet.title,
                    ZTextData.create(
                        26,
                        text = header?.title,
                        fallbackText = ResourceHelper.getString(R.string.details),
                    ),
                )
                ViewUtils2.applyZTextDataDefaults(
                    sheet.subtitle,
                    ZTextData.create(13, text = header?.subtitle, colorResId = R.color.sushi_grey_600),
                )
                ViewUtils2.applyIconDataDefaults(
                    sheet.backButton,
                    ZIconData.create(header?.leftIcon),
                )
                // This runs after the icon defaults are applied, so this pixel size, taken from
                // the dimension resource, is the last size set on the back button.
                sheet.backButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ResourceHelper.getDimension(R.dimen.sushi_textsize_500),
                )
            }
            else -> {
                // A null or non-Boolean value makes this cast throw.
                val enabled = value as Boolean
                sheet.bottomButton.isEnabled = enabled
                return
            }
        }
    }
}
