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
            // The root layout shows only when the header title has text, but title and subtitle
            // are still bound when it is hidden.
            0 -> {
                (o1 as UpiGenericBottomSheetData.Header?).let { header ->
                    sheet.rootLayout?.let { view ->
                        view.setVisibility(
                            if (header?.title?.text != null) View.VISIBLE else View.GONE
                        )
                    }
                    // The payments_ok string is passed along with the header title, which may be
                    // null.
                    ViewUtils2.applyZTextDataDefaults(
                        sheet.titleView,
                        ZTextData.Companion.createDefault(
                            ZTextData.Companion,
                            26,
                            header?.title,
                            ResourceHelper.getString(R.string.payments_ok),
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            67108856
                        )
                    )
                    // The subtitle uses the grey 700 colour resource.
                    ViewUtils2.applyZTextDataDefaults(
                        sheet.subtitleView,
                        ZTextData.Companion.createDefault(
                            ZTextData.Companion,
                            13,
                            header?.subtitle,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0,
                            R.color.sushi_grey_700,
                            null,
                            0,
                            0,
                            null,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0,
                            null,
                            null,
                            null,
                            null,
                            null,
                            67108604
                        )
                    )
                }
            }
            else -> {
                (o1 as ZTextData?).let { zTextData ->
                    sheet.bottomText?.let { view ->
                        ViewUtils2.applyMarkdownTextDefaults(
                            view,
                            zTextData,
                            0,
                            false,
                            null,
                            null,
                            30
                        )
                    }
                    // The value must be non-null by here, since zTextData!! throws otherwise; with
                    // no alignment the text is centred.
                    sheet.let { s ->
                        s.bottomText?.gravity =
                            zTextData!!.textAlignment.let { textAlignment ->
                                if (textAlignment != null) ViewUtils2.getTextGravity(textAlignment) else Gravity.CENTER
                            }
                    }
                }
            }
        }
    }
}
