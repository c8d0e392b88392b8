package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.BaseCompoundButton
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A selectable option card with an image and a title. A tap flips its selection; a selected card
 * takes the theme's light fill and stroke, an unselected one white with a grey stroke.
 */
class ImageTextCompoundButton @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    val imageTextData: CompoundButtonDataTypeImageText? = null,
    interaction: CompoundButtonInteraction? = null,
) : BaseCompoundButton(ctx, set, defStyle, imageTextData, interaction) {

    private val container = LinearLayout(ctx)
    private val imageView = ZRoundedImageView(ctx)
    private val titleView = ZTextView(ctx)

    /** Whether the card is selected now. */
    val isChecked: Boolean
        get() = baseData?.isChecked == true

    init {
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER_HORIZONTAL
        container.addView(imageView)
        container.addView(titleView)
        addView(container)
        imageView.setImageData(imageTextData?.imageData)
        titleView.setTextData(imageTextData?.titleData)
        bindBaseView()
        refreshColors()
        setOnClickListener {
            toggle()
            refreshColors()
        }
    }

    override fun getBinding(): ViewBinding = ViewBinding { container }

    private fun refreshColors() {
        if (isChecked) {
            applyColors(backgroundColorAttr = R.attr.themeColor100, strokeColorAttr = R.attr.themeColor400)
        } else {
            applyColors(backgroundColorRes = R.color.sushi_white, strokeColorRes = R.color.sushi_grey_300)
        }
    }

    /**
     * Gives the card a rounded fill and stroke; each colour comes from a theme attribute or a colour
     * resource, whichever is given (the attribute wins).
     */
    fun applyColors(
        backgroundColorAttr: Int? = null,
        strokeColorAttr: Int? = null,
        backgroundColorRes: Int? = null,
        strokeColorRes: Int? = null,
    ) {
        fun resolve(attr: Int?, res: Int?): Int = when {
            attr != null -> OrderingUtils.getThemeColor(attr, context)
            res != null -> ContextCompat.getColor(context, res)
            else -> 0
        }
        val radius = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
        container.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(resolve(backgroundColorAttr, backgroundColorRes))
            setStroke(
                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                resolve(strokeColorAttr, strokeColorRes)
            )
        }
    }
}
