/*
 * Builds a vertical card in code, with a rounded image on top and a padded container of three text
 * lines below. Styles are set once in init, and setData fills in the content. setData stores the
 * bound data in snippetData, and the click listener reads it to pass clickAction to the
 * interaction callback. The text views are added through one shared layout-params template whose
 * margins and gravity change between calls, so the order title, subtitle, description decides each
 * view's spacing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.atoms.views.RoundedView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * DEFAULT_VALUE passes 0 as defStyleAttr. The interaction can be assigned after construction
 * because the click listener reads it only when a click happens.
 */
class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    var interaction: ImageTextSnippetInteraction? = null
) : LinearLayout(context, attributeSet, defStyleAttr), DataBindable<ImageTextSnippetDataType23?>, RoundedView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val imageView: ZRoundedImageView = ZRoundedImageView(context)
    /**
     * This stays null until setData receives a non-null argument, and clicks before that do
     * nothing.
     */
    var snippetData: ImageTextSnippetDataType23? = null
    private val titleText: ZTextView = ZTextView(context)
    private val subtitleText: ZTextView = ZTextView(context)
    private val descriptionText: ZTextView = ZTextView(context)
    // Template params; each text view is added with its own copy
    private val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    init {
        val space = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener {
            snippetData?.clickAction?.let {
                interaction?.onSnippetInteraction(it, this)
            }
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_100))
        cornerRadius = resources.getDimension(R.dimen.corner_radius_base)

        orientation = VERTICAL

        imageView.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT
        )
        imageView.setBackgroundColor(-0x1000000)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // setData passes the same 1.66 ratio to loadImageDefaults.
        imageView.setAspectRatio(1.66f)

        addView(imageView)
        val textContainer = LinearLayout(context)
        val containerLayoutParam = LayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        val padding = ViewUtils2.dimen(R.dimen.sushi_spacing_macro, context)
        // Base spacing is used only below the container. The text's top and side spacing comes
        // from the macro padding set below, which leaves the bottom unpadded.
        containerLayoutParam.setMargins(0, 0, 0, space)
        containerLayoutParam.gravity = Gravity.BOTTOM
        textContainer.layoutParams = containerLayoutParam
        textContainer.orientation = VERTICAL
        textContainer.setPadding(padding, padding, padding, 0)

        // The order matters because each setter changes the shared textLayoutParams before copying
        // it. Reordering these calls would move margins and gravity onto other views.
        setTitleView(textContainer)
        setSubTitle(textContainer)
        setDescription(textContainer)
        addView(textContainer)
    }

    private fun setDescription(textContainer: LinearLayout) {
        descriptionText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            setTextViewType(22)
        }
        // This runs last, so only the description's copy gets bottom gravity. The base top margin
        // also replaces the micro margin left in the template by setSubTitle.
        textLayoutParams.gravity = Gravity.BOTTOM
        textLayoutParams.setMargins(0, ViewUtils2.dimen(R.dimen.sushi_spacing_base, context), 0, 0)
        textContainer.addView(descriptionText, LayoutParams(textLayoutParams))
    }

    private fun setSubTitle(textContainer: LinearLayout) {
        subtitleText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            setTextViewType(21)
            setLines(2)
        }
        // The title was already added from the untouched template with zero margins, so only the
        // subtitle's copy gets this micro top margin.
        textLayoutParams.setMargins(0, ViewUtils2.dimen(R.dimen.sushi_spacing_micro, context), 0, 0)
        textContainer.addView(subtitleText, LayoutParams(textLayoutParams))
    }

    private fun setTitleView(textContainer: LinearLayout) {
        titleText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
            setTextViewType(24)
        }
        textContainer.addView(titleText, LayoutParams(textLayoutParams))
    }

    /**
     * A null argument returns at once, leaving the views and snippetData as they were.
     */
    override fun setData(data: ImageTextSnippetDataType23?) {

        data ?: return
        snippetData = data

        ViewUtils2.loadImageDefaults(imageView, data.imageData, 1.66f)

        // The title is limited to one line, the subtitle to two (matching setLines(2) from init)
        // and the subtitle2 text to one.
        ViewUtils2.applyZTextDataDefaults(
                titleText,
                ZTextData.create(
                        type = 35,
                        data = data.titleData,
                        textColorRes = R.color.sushi_black,
                        maxLines = 1
                )
        )

        ViewUtils2.applyZTextDataDefaults(
                subtitleText,
                ZTextData.create(
                        type = 22,
                        data = data.subtitleData,
                        textColorRes = R.color.sushi_grey_700,
                        maxLines = 2
                )
        )

        // The description view shows subtitle2Data.
        ViewUtils2.applyZTextDataDefaults(
                descriptionText,
                ZTextData.create(
                        type = 22,
                        data = data.subtitle2Data,
                        textColorRes = R.color.sushi_grey_700,
                        maxLines = 1
                )
        )
    }
}
