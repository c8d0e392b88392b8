/*
 * Binds a bottom sheet's header and its bottom text from LiveData values, as chosen by observerId.
 * A header value shows or hides the root layout, depending on whether its title has text, then
 * fills the title and subtitle views. A bottom-text value is applied as markdown, and its gravity
 * is set from its alignment.
 */
package payments.zomato.upibind.generic.bottomsheet

import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData

// observerId 0 handles the header, any other value the bottom text
class SheetTextObserver(private val sheet: UpiGenericBottomSheet, private val observerId: Int) : Observer<Any?> {

    override fun onChanged(o1: Any?) {
        when (observerId) {
            0 -> {
                (o1 as UpiGenericBottomSheetData.Header?).let { header ->
                    sheet.rootLayout?.let { view ->
                        view.setVisibility(
                            if (header?.title?.text != null) View.VISIBLE else View.GONE
                        )
                    }
                    ViewUtils2.applyZTextDataDefaults(
                        sheet.titleView,
                        ZTextData.create(26, header?.title, text = ResourceHelper.getString(R.string.payments_ok))
                    )
                    ViewUtils2.applyZTextDataDefaults(
                        sheet.subtitleView,
                        ZTextData.create(13, header?.subtitle, textColorRes = R.color.sushi_grey_700)
                    )
                }
            }
            else -> {
                (o1 as ZTextData?).let { zTextData ->
                    sheet.bottomText?.let { view ->
                        ViewUtils2.applyMarkdownTextDefaults(view, zTextData)
                    }
                    sheet.let { bottomSheet ->
                        bottomSheet.bottomText?.gravity =
                            zTextData!!.textAlignment.let { textAlignment ->
                                if (textAlignment != null) ViewUtils2.getTextGravity(textAlignment) else Gravity.CENTER
                            }
                    }
                }
            }
        }
    }
}
