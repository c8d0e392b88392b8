/*
 * Builds a white, vertical card for one non-interactive chat child, entirely in `init`. The
 * content is fixed at construction because no later rebinding method exists. A "pair" card
 * inflates one key/value row per item, with a spacer view between rows. A "label" card shows a
 * single text view. Any other card type, or a child that is not a card, leaves the layout empty.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.chatsdk.chatuikit.data.ZiaCardNonInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZiaCardNonInteractiveView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
    ziaInteractiveChildData: ZiaInteractiveChildData,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        // The card fills its parent's width, inset by the base spacing on both sides.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base)
            marginEnd = AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base)
        }
        // Orientation is set before rows are added, so rows with no params of their own get the
        // vertical defaults: full width and wrapped height.
        orientation = VERTICAL

        when (ziaInteractiveChildData.type) {
            is ZiaCardNonInteractiveType -> {
                if (ziaInteractiveChildData.type.cardType == "pair") {
                    // When `items` is null, no rows are added. This branch lets `type` be read as
                    // `ZiaCardNonInteractiveType` throughout.
                    ziaInteractiveChildData.type.cardContent.items?.forEachIndexed { index, data ->
                        val view = inflate(context, R.layout.zia_card_view_type_pair, null)
                        ActivityHelper.setTextData(view.findViewById(R.id.keyTextView),data.key)
                        ActivityHelper.setTextData(view.findViewById(R.id.valueTextView),data.value)
                        addView(view)
                        // A spacer follows every row except the last. For example, three items
                        // give spacers after rows 0 and 1.
                        if (index != (ziaInteractiveChildData.type.cardContent.items?.size ?: 0) - 1) {
                            val horizontalView = View(context)
                            // The spacer height depends on `margin`. "small" and any unrecognised
                            // value give `size_2`, while "medium" and null both give `size_6`.
                            horizontalView.layoutParams = LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                when (ziaInteractiveChildData.type.cardContent.margin) {
                                    "small" -> {
                                        ViewUtils2.getDimensionPixel(R.dimen.size_2, context)
                                    }

                                    "medium" -> {
                                        ViewUtils2.getDimensionPixel(R.dimen.size_6, context)
                                    }

                                    null -> {
                                        ViewUtils2.getDimensionPixel(R.dimen.size_6, context)
                                    }

                                    else -> {
                                        ViewUtils2.getDimensionPixel(R.dimen.size_2, context)
                                    }
                                }
                            )
                            addView(horizontalView)
                        }
                    }
                } else if (ziaInteractiveChildData.type.cardType == "label") {
                    setCardLabelType(ziaInteractiveChildData.type)
                }
            }

            else -> {}
        }

    }

    /**
     * Adds one `ZTextView` showing `cardContent.content`, using default layout params.
     */
    private fun setCardLabelType(data: ZiaCardNonInteractiveType) {
        val view = ZTextView(context)
        ActivityHelper.setTextData(view,data.cardContent.content)
        addView(view)
    }
}
