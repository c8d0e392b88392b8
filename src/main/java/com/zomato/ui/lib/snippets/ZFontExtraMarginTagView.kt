/*
 * Shows a tag made of an icon-font view and a text view, inflated from a layout into this
 * horizontal container, and fills it from TagData in bindTag. The style type passed to bindTag
 * picks the text style and the icon size, and the icon size also depends on screen density. Both
 * values live in fields, so a bind with any other style type reuses whatever the last call left
 * there. The icon appears only when a prefix icon code is present. The background is the data's
 * gradient if one resolves, else a flat tag color, and null data hides the view.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.IconSpanUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZFontExtraMarginTagView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val tagView: View = LayoutInflater.from(context).inflate(R.layout.tag_extra_margin_view, this)
    private val textView: ZTextView = tagView.findViewById(com.application.zomato.R.id.text)
    private val iconView: ZTextView = tagView.findViewById(com.application.zomato.R.id.icon)
    var textViewType: Int = 32
        @JvmName("updateTextViewType")
        set

    /**
     * Used only as the icon glyph size, so it changes only when bindTag sees style type 1 or 2.
     */
    private var textSize = ViewUtils2.getDimensionPixel(R.dimen.sushi_textsize_200, context).toFloat()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** Sets the text style of the tag text; a later [bindTag] with style 1 or 2 picks its own. */
    fun setTextViewType(type: Int) {
        textViewType = type
        textView.setTextViewType(type)
    }

    fun bindTag(data: TagData?, styletype: Int) {
        val mini = R.dimen.sushi_spacing_nano

        // For example, style 1 on a 420 dpi screen gets dimen_12, while a 400 dpi or lower screen
        // gets dimen_13. Style 2 follows the same rule one step down, with dimen_11 and dimen_12.
        if (styletype == 1) {
            textViewType = 32
            textSize = ViewUtils2.getDimensionPixel(R.dimen.dimen_12, context).toFloat()
            if(resources.displayMetrics.densityDpi <= 400)
                textSize = ViewUtils2.getDimensionPixel(R.dimen.dimen_13, context).toFloat()
            ViewUtils2.setMarginsFromResourcesDefaults(iconView, top = mini)

        } else if (styletype == 2) {
            textViewType = 21
            textSize = ViewUtils2.getDimensionPixel(R.dimen.dimen_11, context).toFloat()
            if(resources.displayMetrics.densityDpi <= 400)
                textSize = ViewUtils2.getDimensionPixel(R.dimen.dimen_12, context).toFloat()
            ViewUtils2.setMarginsFromResourcesDefaults(iconView, top = mini)

        }
        if (data != null) {
            tagView.visibility = View.VISIBLE
            textView?.let {
                // The text color is always white, whatever color the tag data carries.
                ViewUtils2.applyZTextDataDefaults(
                    textView,
                    ZTextData.create(textViewType, text = data.tagText?.text, textColorRes = R.color.sushi_white)
                )
            }
            // TextUtils.isEmpty is true for both a null code and an empty code, so either one
            // hides the icon.
            if (!TextUtils.isEmpty(data.tagText?.prefixIcon?.code)) {
                iconView?.let {it ->
                    // builds the icon font text for the prefix icon code
                    val iconCode = data.tagText?.prefixIcon?.code ?: ""
                    val iconSize = textSize
                    val builder = StringBuilder()
                    val iconCodes = ArrayList<String>()
                    // Clears any compound drawables left from an earlier bind, so the icon shows
                    // only the glyph text built below.
                    it.setTextDrawableStart(null)
                    it.setTextDrawableEnd(null)
                    // getIconText receives this "$ " text together with a single-entry code array,
                    // and is sized by textSize.
                    val iconText = builder.append("\$").append(" ").append("")
                    iconCodes.add(iconCode)
                    it.text = IconSpanUtils.getIconText(
                        it.context, iconText, iconCodes.toTypedArray(), null, null, false, iconSize, -1
                    )
                }
                iconView?.visibility = View.VISIBLE
            } else {
                iconView?.visibility = View.GONE
            }

            // A resolvable gradient takes precedence; otherwise the tag color is used, falling
            // back to transparent when getTagColor returns null.
            val bgLinearGradientColorDrawable = data.gradientColorData?.getLinearGradientColorDrawable(context)
            if (bgLinearGradientColorDrawable != null) {
                tagView.background = bgLinearGradientColorDrawable

            } else {
                tagView.setBackgroundColor(
                    GenericHeaderUtils.getTagColor(context, "context", data, context)
                        ?: ContextCompat.getColor(context, R.color.color_transparent)
                )

            }
        } else {
            tagView.visibility = View.GONE
        }
    }
}
