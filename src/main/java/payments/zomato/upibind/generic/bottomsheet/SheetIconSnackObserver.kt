/*
 * Binds a bottom sheet's top-right icon or its snackbar from LiveData values, as chosen by
 * observerId. The icon value is passed to the sheet unchanged, null included. A snackbar value
 * makes the container visible, puts its title in as markdown text and paints the container
 * background. A null snackbar value hides the container.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.view.View

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData

// observerId 0 handles the top right icon, any other value the snackbar
class SheetIconSnackObserver(private val sheet: UpiGenericBottomSheet, private val observerId: Int) : Observer<Any?> {

    override fun onChanged(o1: Any?) {
        when (observerId) {
            0 -> sheet.bindTopRightIcon(o1 as IconData?)
            else -> {
                (o1 as UpiGenericBottomSheetData.SnackBarData?)?.let { snackBarData ->
                    sheet.snackBarContainer?.setVisibility(View.VISIBLE)
                    // The title and background are set only when the matching views exist. The
                    // visibility change above happens regardless.
                    sheet.bottomSheetSnackbar?.let { view ->
                        ViewUtils2.applyMarkdownTextDefaults(view, ZTextData.create(22, snackBarData.title, textColorRes = R.color.sushi_blue_500))
                    }
                    sheet.snackBarContainer?.let { layout ->
                        val context = sheet.context
                        // The background comes from the snackbar's colour data when the sheet has
                        // a context; without a context the sushi_blue_050 resource colour is used.
                        layout.setBackgroundColor(
                            context?.let {
                                ViewUtils2.getColorFromData(
                                    it,
                                    snackBarData.bgColorData
                                )
                            } ?: ResourceHelper.getColor(R.color.sushi_blue_050)
                        )
                    }
                } ?: sheet.snackBarContainer?.setVisibility(View.GONE)
            }
        }
    }
}
