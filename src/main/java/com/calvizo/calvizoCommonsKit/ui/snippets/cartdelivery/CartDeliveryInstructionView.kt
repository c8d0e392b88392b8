/*
 * Renders a delivery-instruction card by inflating one layout into this FrameLayout and filling
 * its views from a CartDeliveryInstructionData on each setData call. setData works through the
 * optional parts of the data in a fixed order: header icon and title, two subtitles, top-right
 * button, bottom-right image, card click, background, a list of bottom rows built in code, a
 * styled bottom button, and then card padding and border. Each absent part hides its view, so
 * binding sparser data onto a reused view hides what an earlier bind showed. Bottom padding is
 * chosen last because it depends on the visibility that the bottom button and image steps have
 * just set.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.ActionClickListener
import com.application.zomato.login.DispatchingClickListener
import com.application.zomato.newRestaurant.view.SnippetClickListener
import com.application.zomato.newRestaurant.viewholders.ButtonClickListener
import com.calvizo.calvizoCommonsKit.databinding.CartDeliveryInstructionBinding
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils.applyStrokedRoundedBackground
import com.zomato.ui.atomiclib.utils.ViewUtils.dpToPxSystem
import com.zomato.ui.atomiclib.utils.ViewUtils.setMarginsIfChangedDefaults
import com.zomato.ui.atomiclib.utils.ViewUtils.setPaddingDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.GradientUtils

class CartDeliveryInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: EditionKycOptionsObserver,
) : FrameLayout(context, attrs, defStyleAttr),
    DataBindable<CartDeliveryInstructionData> {
    /**
     * Assigned once in init from the inflated child, and every view setData touches is reached
     * through it.
     */
    val binding: CartDeliveryInstructionBinding

    init {
        // The view is inflated with attachToRoot false and then added by hand, so it becomes this
        // FrameLayout's only child and its root can be passed to bind.
        val view = LayoutInflater.from(context).inflate(R.layout.qd_cart_delivery_instructions, this, false)
        addView(view)
        binding = CartDeliveryInstructionBinding.bind(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        checkBottomContainer()
    }

    fun checkBottomContainer() {
        binding.bottomItemContainer.childCount
    }

    @Suppress("CyclomaticComplexMethod")
    override fun setData(data: CartDeliveryInstructionData?) {
        // A null bind returns before touching anything, so the views keep whatever the previous
        // bind set.
        if (data == null) return
        ViewUtils.applyIconFontData(binding.leftIcon, data.leftIcon, View.GONE)
        data.title?.let { title ->
            binding.titleContainer.visibility = View.VISIBLE
            // The config holds a dimension resource id, not pixels, and it is resolved through
            // resources. When the config or its marginStart is missing, dimen_5 is used.
            binding.titleContainer.setMarginsIfChangedDefaults(marginStart = binding.titleContainer.resources.getDimensionPixelOffset(data.titleContainerLayoutConfigData?.marginStart ?: R.dimen.dimen_5))
            binding.titleTag.setZTagDataWithVisibility(
                ZTagData.create(data.titleTag)
            )
            ViewUtils.applyZTextDataDefaults(binding.title, ZTextData.create(45, title, color = R.color.sushi_grey_900, maxLines = 1))
            // Falls back to 0 so that a reused view does not keep the letter spacing of an earlier
            // title.
            binding.title.letterSpacing = title.letterSpacing ?: 0f
            // Without an icon code the title gets the wider size_7 start padding. With an icon
            // code it only gets femto spacing next to the icon.
            if (data.leftIcon?.code == null) {
                binding.title?.setPaddingDefaults(start = R.dimen.size_7)
            } else {
                binding.title?.setPaddingDefaults(start = R.dimen.sushi_spacing_femto)
            }
        } ?: run {
            // Both the text and its container are hidden, so the title tag inside the container is
            // hidden as well.
            binding.title.visibility = View.GONE
            binding.titleContainer.visibility = View.GONE
        }

        data.subtitle1?.let { subtitle ->
            binding.subtitle1Tag.setZTagDataWithVisibility(
                ZTagData.create(data.subtitle1Tag)
            )
            // The subtitle's prefixText and suffixText are passed as the prefix and suffix icons,
            // and the text is limited to one line.
            ViewUtils.applyZTextDataDefaults(binding.subtitle1, ZTextData.create(25, subtitle, color = R.color.sushi_grey_900, prefixIcon = subtitle.prefixText, suffixIcon = subtitle.suffixText, maxLines = 1))
        } ?: run {
            binding.subtitle1.visibility = View.GONE
            binding.subtitle1Tag.visibility = View.GONE
        }
        data.subtitle2?.let { bottomText ->
            ViewUtils.applyZTextDataDefaults(binding.subtitle2, ZTextData.create(12, bottomText, color = R.color.sushi_grey_600))
        } ?: run { binding.subtitle2.visibility = View.GONE }

        data.topRightButton?.let { button ->
            binding.rightButton.visibility = View.VISIBLE
            // Button data comes from data.topRightButton, the same value bound as button above.
            // The listener receives this view, the whole data and that button.
            ZButton.setButtonData(binding.rightButton, data.topRightButton)
            binding.rightButton.setOnClickListener(ButtonClickListener(this, 2, data, button))
        } ?: run { binding.rightButton.visibility = View.GONE }

        data.bottomRightImage?.let { bottomRightImage ->
            ViewUtils.loadImageDefaults(binding.rightBottomImage, bottomRightImage)
            binding.rightBottomImage.visibility = View.VISIBLE
        } ?: run { binding.rightBottomImage.visibility = View.GONE }

        // The whole card is clickable only when clickAction is set. Otherwise the listener is
        // cleared, so a reused view does not fire the previous data's action.
        data.clickAction?.let {
            setOnClickListener(DispatchingClickListener(this, 7, data))
        } ?: run {
            setOnClickListener(null)
        }

        // When getColorFromData yields null, or bgColor is absent, the view background falls back
        // to sushi_white.
        data.bgColor?.let { setBackgroundColor(context?.let { ViewUtils.getColorFromData(it, data.bgColor) } ?: ContextCompat.getColor(context, R.color.sushi_white)) }
            ?: run { setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white)) }

        // Rows are rebuilt from scratch on every bind. Without this, rows from earlier binds would
        // pile up in the container.
        binding.bottomItemContainer.removeAllViews()

        data.bottomItems?.let { items ->
            binding.bottomItemContainer.visibility = View.VISIBLE
            items.forEachIndexed { index, item ->
                val container = binding.bottomItemContainer
                val icon = item.leftIcon
                val leftImage = item.leftImage
                val button = item.buttonData
                val title = item.title
                val containerContext = context
                val isFirstItem = index == 0
                // For a single-item list, index 0 is both first and last.
                val isLastItem = index == items.size - 1

                val itemContainer = LinearLayout(containerContext).apply {
                    // Rows that have an icon or an image centre their children vertically.
                    // Text-only rows align them to the top.
                    gravity = if (icon != null || leftImage != null) Gravity.CENTER_VERTICAL else Gravity.TOP
                    minimumHeight = ViewUtils.getDimensionPixel(R.dimen.sushi_spacing_loose, containerContext)
                    // Padding is size_3 above and below, except at the list edges when there is an
                    // image. For example, a single row with a leftImage gets 0 top and 0 bottom
                    // padding, while a single text-only row keeps size_3 on both sides.
                    setPadding(
                        0, if (isFirstItem && leftImage != null) 0 else resources.getDimensionPixelOffset(R.dimen.size_3),
                        0, if (isLastItem && leftImage != null) 0 else resources.getDimensionPixelOffset(R.dimen.size_3),
                    )
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }

                icon?.let {
                    val iconView = ZIconFontTextView(containerContext).apply {
                        ViewUtils.applyIconFontData(this, it)
                        // A non-null size overrides the glyph size in sp, after applyIconFontData
                        // has run.
                        it.size?.let { size -> textSize = size.toFloat() }
                    }
                    itemContainer.addView(iconView)
                }

                leftImage?.let {
                    val imageView = ZRoundedImageView(containerContext).apply {
                        // The image is a fixed size_28 square, centred vertically in the row.
                        layoutParams = LinearLayout.LayoutParams(
                            this@CartDeliveryInstructionView.resources.getDimensionPixelOffset(R.dimen.size_28),
                            this@CartDeliveryInstructionView.resources.getDimensionPixelOffset(R.dimen.size_28),
                        ).apply { gravity = Gravity.CENTER_VERTICAL }
                        ViewUtils.loadImageDefaults(this, leftImage)
                    }
                    itemContainer.addView(imageView)
                }

                title?.let {
                    val textView = ZTextView(containerContext).apply {
                        ViewUtils.applyMarkdownTextDefaults(this, ZTextData.create(21, title, color = R.color.sushi_grey_900))
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply { gravity = Gravity.CENTER }
                        // The title is indented only when an icon or image comes before it. The
                        // indent is the configured dimension resource, or dimen_10 by default. A
                        // row with no leading view gets a margin of 0.
                        setMarginsIfChangedDefaults(marginStart = if (icon != null || leftImage != null) data.bottomItemTitleLayoutConfigData?.marginStart?.let { resources.getDimensionPixelOffset(it) } ?: resources.getDimensionPixelOffset(R.dimen.dimen_10) else 0, marginTop = 0)
                    }
                    itemContainer.addView(textView)
                }

                button?.let {
                    val buttonView = ZButton(containerContext).apply {
                        ZButton.setButtonData(this, button)
                        // Bottom padding is sushi_spacing_pico when the button has underlineData,
                        // and 0 otherwise.
                        setPadding(
                            ResourceHelper.getDimenPixelOffset(R.dimen.dimen_0),
                            ResourceHelper.getDimenPixelOffset(R.dimen.dimen_0),
                            ResourceHelper.getDimenPixelOffset(R.dimen.dimen_0),
                            if (button.underlineData != null) ResourceHelper.getDimenPixelOffset(R.dimen.sushi_spacing_pico) else ResourceHelper.getDimenPixelOffset(R.dimen.dimen_0),
                        )
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            gravity = Gravity.CENTER
                            // Same rule as the title margin, but read from
                            // bottomItemButtonLayoutConfigData.
                            marginStart = if (icon != null || leftImage != null) data.bottomItemButtonLayoutConfigData?.marginStart?.let { ResourceHelper.getDimenPixelOffset(it) } ?: ResourceHelper.getDimenPixelOffset(R.dimen.dimen_10) else 0
                        }
                    }
                    // The listener receives the button, this view, the whole data and the button's
                    // clickAction. Buttons without a clickAction get no listener.
                    buttonView.also { it ->
                        button.clickAction?.let { clickAction ->
                            buttonView.setOnClickListener(EditionKycListObserver(button, this, data, clickAction))
                        } ?: run {
                            it.isClickable = false
                            it.setOnClickListener(null)
                        }
                    }
                    itemContainer.addView(buttonView)
                }

                // Children are added in the order icon, image, title, button. Rows appear in list
                // order.
                container.addView(itemContainer)
            }
        } ?: run { binding.bottomItemContainer.visibility = View.GONE }

        data.bottomButton?.let { bottomButtonSnippet ->
            binding.bottomButtonContainer.visibility = View.VISIBLE
            binding.bottomButtonView.visibility = View.VISIBLE

            // Both the prefix icon size and the type are written onto the bound data object
            // itself, so the caller's model carries these values after the bind.
            bottomButtonSnippet.prefixIcon?.apply { size = ResourceHelper.getDimenPixelSize(R.dimen.sushi_textsize_500) }
            bottomButtonSnippet.type = "text"

            // Configure the button inside the bottom button snippet
            ZButton.setButtonData(binding.bottomButtonView, bottomButtonSnippet)
            binding.bottomButtonView.compoundDrawablePadding = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_nano)

            // Background and border colours each fall back to the theme's themeColor500 attribute
            // when the data colour is absent or cannot be resolved.
            val backgroundColor = ViewUtils.getColorFromData(context, bottomButtonSnippet.bgColor) ?: OrderingHelpers.getThemeColor(R.attr.themeColor500, context)
            val radius = ResourceHelper.getDimenFloat(R.dimen.sushi_spacing_macro)
            val borderColor = ViewUtils.getColorFromData(context, bottomButtonSnippet.borderColor) ?: OrderingHelpers.getThemeColor(R.attr.themeColor500, context)
            val rippleColor = ResourceHelper.getColorInt(R.color.photo_feedback_ripple)
            // GradientDrawable expects eight values, an x and y radius for each of the four
            // corners. All of them are the same macro spacing here.
            val cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            // Rounded, stroked background wrapped in a ripple
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(backgroundColor)
                this.cornerRadii = cornerRadii
                setStroke(12, borderColor)
            }
            // The ripple is given the same radii as the fill, so the press feedback follows the
            // rounded shape.
            binding.bottomButtonContainer.background = GradientUtils.getRippleDrawable(rippleColor, backgroundDrawable, cornerRadii, cornerRadii)
            // The container and the inner button view get separate listeners, so a tap on either
            // one is handled.
            binding.bottomButtonContainer.setOnClickListener(SnippetClickListener(this, 4, data, bottomButtonSnippet))
            binding.bottomButtonView.setOnClickListener(ActionClickListener(this, 21))
        } ?: run { binding.bottomButtonContainer.visibility = View.GONE }

        // Example: if there is no bottom button and no bottom-right image, the card gets
        // sushi_spacing_base bottom padding. If either one is shown, it gets only femto padding.
        if (binding.bottomButtonContainer.isGone && binding.rightBottomImage.isGone) {
            binding.cardContainer.setPaddingDefaults(bottom = R.dimen.sushi_spacing_base)
        } else {
            binding.cardContainer.setPaddingDefaults(bottom = R.dimen.sushi_spacing_femto)
        }

        // The border colour is the first entry of border.colors, read with getSafely, and falls
        // back to sushi_grey_200 when the list is missing or empty. The width is in dp and is
        // converted to pixels, with sushi_spacing_pico as the default. Without a border, the card
        // uses the same bgColor-or-white rule as the outer view.
        data.border?.let { border ->
            val radius = ResourceHelper.getDimenFloat(R.dimen.sushi_spacing_macro)
            binding.cardContainer.applyStrokedRoundedBackground(
                backgroundColor = ResourceHelper.getColorInt(R.color.sushi_white),
                cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                borderColor = ViewUtils.getColorFromData(context, border.colors?.let { ListUtils.getSafely(0, it) })
                    ?: ResourceHelper.getColorInt(R.color.sushi_grey_200),
                borderWidth = border.width?.dpToPxSystem()
                    ?: ResourceHelper.getDimenPixelOffset(R.dimen.sushi_spacing_pico),
            )
        } ?: binding.cardContainer.setBackgroundColor(context?.let { ViewUtils.getColorFromData(it, data.bgColor) } ?: ContextCompat.getColor(context, R.color.sushi_white))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
