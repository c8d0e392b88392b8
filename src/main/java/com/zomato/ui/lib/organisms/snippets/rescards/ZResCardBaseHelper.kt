package com.zomato.ui.lib.organisms.snippets.rescards

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimDataHolder
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherProvider

/**
 * Binds the parts every restaurant card shares into the card [rootView]: title, subtitle and info
 * title, the image, the card background and border, the rotating bottom containers and the
 * clicks, which go to the interaction set with [setInteraction].
 */
class ZResCardBaseHelper(private val rootView: ViewGroup) {

    /** The card's interaction and the data it was last bound with, as handed to click handlers. */
    class CardViewHolder(val interaction: Any?, val data: ZResCardBaseData?)

    var interaction: Any? = null
        private set

    private var currentData: ZResCardBaseData? = null
    private var secondaryAction: ActionItemData? = null
    private val defaultBackground = rootView.background

    val viewSwitcherProvider: Lazy<ViewSwitcherProvider> = lazy {
        ViewSwitcherProvider(rootView.findViewById<View>(R.id.view_switcher) as? ViewSwitcher)
    }

    private val titleView: TextView? get() = rootView.findViewById(R.id.title)
    private val subtitleView: TextView? get() = rootView.findViewById(R.id.subtitle)
    private val infoTitleView: TextView? get() = rootView.findViewById(R.id.right_info_title)
    private val imageView: ImageView? get() = rootView.findViewById(R.id.image)

    init {
        rootView.setOnClickListener {
            val data = currentData ?: return@setOnClickListener
            val holder = CardViewHolder(interaction, data)
            (holder.interaction as? RestaurantClickInteraction)
                ?.onRestaurantClick(data, rootView, data.clickAction ?: secondaryAction)
        }
    }

    fun setInteraction(interaction: Any?) {
        this.interaction = interaction
    }

    /**
     * Binds [data]; [hasBorderWidth] draws the card border, [secondaryActionData] is what a click
     * runs when the card has no click action, and [defaultRadiusResId] (when not 0) rounds the
     * card's corners.
     */
    fun setData(
        data: ZResCardBaseData?,
        hasBorderWidth: Boolean = false,
        secondaryActionData: ActionItemData? = null,
        defaultRadiusResId: Int = 0
    ) {
        currentData = data
        secondaryAction = secondaryActionData
        rootView.alpha = if (data?.isInActive == true) INACTIVE_ALPHA else 1f
        bindText(titleView, data?.title)
        bindText(subtitleView, data?.subtitle)
        bindText(infoTitleView, data?.infoTitle)
        imageView?.let { ViewUtils2.setImageData(it, data?.imageData) }
        bindBackground(data, hasBorderWidth, defaultRadiusResId)
        if (data is ResCardStyleData) {
            viewSwitcherProvider.value.bind(data.bottomImageSubtitle, data as? BaseAnimDataHolder)
        }
    }

    /** Binds [data] with [secondaryClickAction] as the fallback click action. */
    fun bindData(data: ZResCardBaseData?, secondaryClickAction: ActionItemData? = null) =
        setData(data, secondaryActionData = secondaryClickAction)

    /** Binds [data]; on a white (or no) background the card gets a border to stand out. */
    fun setupWithData(data: ZResCardBaseData?, isWhiteOrNoColor: Boolean, secondaryClickAction: ActionItemData?) =
        setData(data, hasBorderWidth = isWhiteOrNoColor, secondaryActionData = secondaryClickAction)

    private fun bindText(view: TextView?, textData: TextData?) {
        view ?: return
        val text = textData?.text
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = text
        ColorUtils.resolve(view.context, textData.color)?.let { view.setTextColor(it) }
    }

    private fun bindBackground(data: ZResCardBaseData?, hasBorderWidth: Boolean, defaultRadiusResId: Int) {
        val context = rootView.context
        val bg = ColorUtils.resolve(context, data?.bgColor)
        val border = ColorUtils.resolve(context, data?.borderColor)
        if (bg == null && (!hasBorderWidth || border == null) && defaultRadiusResId == 0) {
            rootView.background = defaultBackground
            return
        }
        rootView.background = GradientDrawable().apply {
            setColor(bg ?: Color.TRANSPARENT)
            if (defaultRadiusResId != 0) cornerRadius = context.resources.getDimension(defaultRadiusResId)
            if (hasBorderWidth && border != null) {
                setStroke(context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico), border)
            }
        }
    }

    companion object {
        private const val INACTIVE_ALPHA = 0.5f
    }
}
