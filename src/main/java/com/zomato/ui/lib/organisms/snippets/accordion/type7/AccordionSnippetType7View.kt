package com.zomato.ui.lib.organisms.snippets.accordion.type7

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Header row of a type 7 accordion: left image, title and subtitle, a right title and an arrow
 * icon pointing down while collapsed and up while expanded. Tapping a collapsible accordion flips
 * [AccordionSnippetDataType7.expanded] and tells [interaction], which shows or hides the
 * accordion's snippets below it. When the header asks for it the left image shows only while
 * expanded.
 */
class AccordionSnippetType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType7> {

    /** Taps on a type 7 accordion. */
    interface Interaction {
        /** The header was tapped; [data] already holds the new expanded state. */
        fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?)
    }

    var data: AccordionSnippetDataType7? = null
        private set

    private val leftImage = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val rightTitleView = ZTextView(context)

    /** The expand arrow. */
    val iconView: ZIconFontTextView? = ZIconFontTextView(context)

    /** The side and top padding, kept while the expand animation changes the bottom padding. */
    val horizontalPadding: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    val topPadding: Int = horizontalPadding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val base = horizontalPadding
        setPadding(base, topPadding, base, base)
        val size = ViewUtils.dpToPx(IMAGE_SIZE_DP)
        addView(leftImage, LayoutParams(size, size).apply { marginEnd = base })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base / 2 })
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = base / 2 })
        setOnClickListener {
            val current = data ?: return@setOnClickListener
            if (!current.isCollapsible) return@setOnClickListener
            current.expanded = !current.expanded
            interaction?.handleAccordionSnippetType7Tap(current)
            setExpandedState(current.expanded)
            updateState(true)
        }
    }

    override fun setData(data: AccordionSnippetDataType7?) {
        this.data = data
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val header = data.headerData
        titleView.setTextData(ZTextData.create(type = TITLE_TYPE, textData = header?.titleData))
        subtitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = header?.subtitleData))
        rightTitleView.setTextData(ZTextData.create(type = SUBTITLE_TYPE, textData = header?.rightTitle))
        ViewUtils.applyIconFontData(iconView, header?.rightIcon)
        iconView?.visibility = if (data.isCollapsible && header?.rightIcon != null) View.VISIBLE else View.GONE
        setExpandedState(data.expanded)
        updateState(false)
    }

    /** Shows the left image for the given state when the header toggles it; else always. */
    fun setExpandedState(expanded: Boolean) {
        val header = data?.headerData
        val showImage = header?.leftImage != null && (header.shouldToggleLeftImage != true || expanded)
        if (showImage) ViewUtils.loadImageOrHide(leftImage, header?.leftImage) else leftImage.visibility = View.GONE
    }

    /** Turns the arrow to the data's expanded state, animated when [animate]. */
    fun updateState(animate: Boolean) {
        val icon = iconView ?: return
        val rotation = if (data?.expanded == true) EXPANDED_ROTATION else 0f
        if (animate) icon.animate().rotation(rotation).setDuration(ANIMATION_MS).start() else icon.rotation = rotation
    }

    private companion object {
        const val IMAGE_SIZE_DP = 32
        const val TITLE_TYPE = 24
        const val SUBTITLE_TYPE = 13
        const val EXPANDED_ROTATION = 180f
        const val ANIMATION_MS = 200L
    }
}
