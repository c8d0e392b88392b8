/*
 * Draws one info rail as a wrap-content frame inflated from info_rail_type_4: a stroked
 * background, an optional image, a markdown title and an optional toggle button. setData stores
 * the item in currentData and then styles every child from it. updateTitle reads currentData
 * later, so it has an effect only after setData has bound an item with a toggle. Clicks go to the
 * interaction: without a toggle the rail reports its clickAction, and with a toggle a tap anywhere
 * is forwarded to the button. The renderer uses the public button and updateTitle to refresh
 * toggle state during a partial rebind.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type4

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.ToggleButtonInteraction

/**
 * interaction has no default value, so each generated overload still takes it; it receives rail
 * clicks and toggle events.
 */
class InfoRailType4View @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = defaultFlag,
    val interaction: InfoRailType4Interaction
) : FrameLayout(ctx, attributeSet, defStyleAttr), DataBindable<InfoRailType4Data> {

    val imageView: ZRoundedImageView
    val titleView: ZTextView
    val button: ZButton
    val container : LinearLayout

    /**
     * The four child views are looked up once after inflation, so the layout must provide the
     * image, title, button and container ids.
     */
    init {
        inflate(context, R.layout.info_rail_type_4, this)
        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
        button = findViewById(R.id.button)
        container = findViewById(R.id.container)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Last item passed to setData; it is null before the first bind or after a bind with null.
     */
    var currentData: InfoRailType4Data? = null

    override fun setData(d: InfoRailType4Data?) {
        currentData = d

        // The fill uses bgColor, else sushi_grey_100. The stroke tries borderColor, then bgColor,
        // then grey, so a rail with no border colour gets a stroke that matches its fill.
        ViewUtils.applyStrokedBackgroundDefaults(
            this,
            ViewUtils.getColorFromData(context, d?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
            ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context).toFloat(),
            ViewUtils.getColorFromData(context, d?.borderColor)
                ?: ViewUtils.getColorFromData(context, d?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_point_five, context)
        )

        ViewUtils.applyMarkdownTextDefaults(titleView, ZTextData.Companion.create(
            32,
            d?.titleData,
            textColorResId = R.color.sushi_grey_900
        ))
        titleView.compoundDrawablePadding =
            ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)

        // Visibility is set on both branches because a recycled view can still show the previous
        // item's image.
        if (d?.imageData == null) {
            imageView.visibility = GONE
        } else {
            imageView.visibility = VISIBLE
            ViewUtils.loadImageOrHide(imageView, d?.imageData, null)
        }

        // The click listener is replaced on every bind. With a toggle, a rail tap goes through
        // button.performClick so the whole rail toggles, and updateTitle switches the title to the
        // title of the current state.
        val toggleButton = d?.toggleButton
        if(toggleButton==null){
            button.visibility = GONE
            setOnClickListener { interaction.onInfoRailType4Clicked(d?.clickAction) }
        } else {
            button.visibility = VISIBLE
            SnippetHelper.setupToggleButton(button, toggleButton, interaction)
            setOnClickListener { button.performClick() }
            updateTitle()
        }

        // The title gets a start gap of sushi_spacing_mini only when an image or toggle sits next
        // to it; with neither it starts flush.
        if(d?.toggleButton==null && d?.imageData==null){
            titleView.setPadding(0,0,0,0)
        }else{
            titleView.setPadding(ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context),0,0,0)
        }

        // Side padding is dropped only when both colour types are "white". For example, a white
        // border with a null bgColor still gets dimen_10 on both sides. Top and bottom padding are
        // always kept.
        if(d?.borderColor?.type!="white" || d?.bgColor?.type!="white") {
            container.setPadding(
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_10, context),
                container.paddingTop,
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_10, context),
                container.paddingBottom
            )
        }
        else {
            container.setPadding(0, container.paddingTop, 0, container.paddingBottom)
        }
    }

    /**
     * Does nothing without a bound toggle. Otherwise it takes the title of the selected or
     * unselected state based on isSelected, falling back to titleData's text; for example, a
     * selected toggle with no selectedState title shows titleData's text.
     */
    fun updateTitle() {
        currentData ?: return
        val toggleButton = currentData?.toggleButton ?: return
        titleView.text = if (toggleButton.isSelected)
            toggleButton.selectedState?.title?.text ?: currentData?.titleData?.text
        else
            toggleButton.unselectedState?.title?.text ?: currentData?.titleData?.text
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Adds the rail click to the toggle callbacks; the action passed may be null.
     */
    interface InfoRailType4Interaction : ToggleButtonInteraction {
        fun onInfoRailType4Clicked(actionItemData: ActionItemData?)
    }
}
