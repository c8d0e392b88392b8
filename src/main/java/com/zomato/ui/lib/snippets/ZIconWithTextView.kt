/*
 * Builds a horizontal row in code, with an icon-font glyph followed by a text label, both
 * vertically centered. Callers set the icon with bindIcon and the label with setTextData. The
 * companion populate fills a LinearLayout container with one such row per data item. A null or
 * empty list only hides the container and does not remove rows that were added earlier.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZIconWithTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: ZTextView = ZTextView(context)

    private val iconView: ZIconFontTextView = ZIconFontTextView(context)

    /**
     * Applied as left padding on the text in bindIcon, so the gap between icon and text appears
     * only once bindIcon has run.
     */
    private val iconPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)

    init {
        // These are default params; populate replaces them with its own params that carry a top
        // margin.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(textView)
    }

    companion object {
        fun populate(container: LinearLayout, dataList: List<ZIconWithTextData>?) {
            if (dataList.isNullOrEmpty()) {
                container.visibility = View.GONE
            } else {
                // Clearing the container first keeps repeated calls from stacking rows on top of
                // earlier ones.
                container.removeAllViews()
                container.visibility = View.VISIBLE
                // One params instance is created here and shared by every row, so each row,
                // including the first, gets the same top margin.
                val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = container.context.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_between)
                }

                dataList.forEach { snippet ->
                    val view = ZIconWithTextView(container.context)
                    // The title's color serves as the fallback icon color. Passing null for the
                    // size selects the default size in bindIcon.
                    view.bindIcon(snippet.iconData, snippet.title?.color, null)
                    // The label uses text type 12 in grey 700.
                    view.setTextData(ZTextData.create(12, snippet.title, textColorRes = R.color.sushi_grey_700))
                    view.layoutParams = layoutParams
                    container.addView(view)
                }
            }
        }
    }

    /**
     * The icon color is chosen in this order: icon.color, then standardColor, then grey 700
     * whenever getColorFromData returns null.
     */
    fun bindIcon(icon: IconData?, standardColor: ColorData?, iconTextSize: Int?) {
        ViewUtils2.applyIconFontData(iconView, icon, View.GONE)

        if (iconTextSize != null) {
            // iconTextSize is in pixels. When it is null, the sushi_spacing_mini dimension is used
            // as the glyph size.
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize.toFloat())
        } else {
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconView.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat())
        }
        if (icon?.color == null) {
            iconView.setTextColor(
                ViewUtils2.getColorFromData(iconView.context, standardColor)
                    ?: ContextCompat.getColor(iconView.context, R.color.sushi_grey_700)
            )
        } else {
            iconView.setTextColor(
                ViewUtils2.getColorFromData(iconView.context, icon.color)
                    ?: ContextCompat.getColor(iconView.context, R.color.sushi_grey_700)
            )
        }

        textView.setPadding(iconPadding, 0, 0, 0)
    }

    fun setTextData(textData: ZTextData?) {
        // Replaces only the label and leaves the icon and its padding as they are.
        ViewUtils2.applyMarkdownTextDefaults(textView, textData)
    }
}
