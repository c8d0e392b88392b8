/*
 * Draws a compact product card with an image, name, variant, prices, an optional ETA strip, an
 * optional offer tag and a quantity stepper that reports cart changes. The init block inflates the
 * layout, resolves each child by ID into a binding, and configures the stepper colours, the press
 * animator and the image shape once. setData fills that binding from an
 * ImageTextSnippetDataTypeSmallProductCard and stores the item in itemData. The stepper callbacks
 * read itemData at tap time, so a tap always reports the most recently bound item. The ETA, offer
 * tag and cut price are shown or hidden explicitly on each call rather than relying on earlier
 * state.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeSmallProductCardBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.zigzagview.OfferTagZigzagView
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.ColorUtils
import com.calvizo.calvizoCommonsKit.utils.expresseta.ExpressEtaHelper
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.GradientUtils

/**
 * interaction may be null. The stepper callbacks call it through a safe call, so with no
 * interaction taps report nothing.
 */
class SmallProductCardView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0,
    val interaction: BaseProductInteraction? = null
) : CardView(ctx, set, i), DataBindable<ImageTextSnippetDataTypeSmallProductCard> {

    /**
     * Assigned exactly once in init from views looked up by ID, and never replaced afterwards.
     */
    val binding: QdLayoutImageTextSnippetTypeSmallProductCardBinding
    /**
     * Stays null until the first non-null setData. Each stepper callback passes whatever value it
     * holds at the moment of the tap.
     */
    var itemData: ImageTextSnippetDataTypeSmallProductCard? = null

    init {
        // The view is inflated without attaching to this card and then added explicitly, so it
        // becomes the card's single child.
        val view =
            LayoutInflater.from(ctx).inflate(
                R.layout.qd_layout_image_text_snippet_type_small_product_card,
                this,
                false
            )
        addView(view)

        // Finds a required child of the inflated layout, failing with its resource name when it is missing
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChildView(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // The result is discarded. The lookup only makes a missing eta_background fail at
        // construction with its resource name.
        requireChildView<View>(R.id.eta_background)
        val etaGroup = requireChildView<Group>(R.id.eta_group)
        val image = requireChildView<ZRoundedImageView>(com.appsflyer.R.id.image)
        requireChildView<View>(R.id.image_background)
        val imageEta = requireChildView<ZRoundedImageView>(R.id.image_eta)
        val layout = view as ConstraintLayout
        val stepper = requireChildView<ZStepperV3>(R.id.stepper)
        val tvActualPrice = requireChildView<ZTextView>(R.id.tv_actual_price)
        val tvCutPrice = requireChildView<ZTextView>(R.id.tv_cut_price)
        val tvEta = requireChildView<ZTextView>(R.id.tv_eta)
        val tvName = requireChildView<ZTextView>(R.id.tv_name)
        val tvOfferTag = requireChildView<ZTextView>(R.id.tv_offer_tag)
        val tvVariant = requireChildView<ZTextView>(R.id.tv_variant)
        val zigzagOfferTag = requireChildView<OfferTagZigzagView>(R.id.zigzag_offer_tag)

        // The arguments are positional and several share a type, so this order must follow the
        // binding constructor's parameter order exactly.
        val binding = QdLayoutImageTextSnippetTypeSmallProductCardBinding(
            layout,
            etaGroup,
            image,
            imageEta,
            layout,
            stepper,
            tvActualPrice,
            tvCutPrice,
            tvEta,
            tvName,
            tvOfferTag,
            tvVariant,
            zigzagOfferTag
        )
        this.binding = binding

        // Turning off clipping lets children, such as the offer tag, draw beyond the card's bounds
        // without being cut off.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        OrderingUtils.postPaddingAdjustment(binding.stepper)
        itemData?.stepperData?.let { GradientUtils.setStepperData(binding.stepper, ZStepperData.fromStepperData(it)) }

        setOnClickListener(CartClickListener(this, 8))
        with(binding.stepper) {
            stepperActiveState = ZStepperV3.StepperActiveState.ENABLED
            addButtonView = null
            setEnabledTapConfig()

            val white = ResourceHelper.getColor(R.color.sushi_white)
            val accent = OrderingHelpers.getThemeColor(R.attr.accentColor, this@SmallProductCardView.context)
            // The zero-count and non-zero-count configs use the same two colours, accent and
            // white, with their positions swapped.
            setEnabledZeroColorConfig(ZStepperV3.ColorConfig(accent, accent, accent, white, white))
            setEnabledNonZeroColorConfig(ZStepperV3.ColorConfig(white, white, white, accent, accent))
            stepperInterface = object : ZStepperV3.StepperInterface {
                override fun onDisabledIncrement() {
                    // Reports a tap on increment while the stepper treats it as disabled.
                    this@SmallProductCardView.interaction?.onTypeBaseProductCardDisabledProductAdded(itemData)
                }
                override fun onDecrement() {
                    this@SmallProductCardView.interaction?.onTypeBaseProductCardProductRemoved(
                        itemData,
                        arrayListOf(LifecycleScopeUtils.buildCartActionData(CartActionType.REMOVE, itemData?.clickAction))
                    )
                }
                override fun onIncrement() {
                    this@SmallProductCardView.interaction?.onTypeBaseProductCardProductAdded(
                        itemData,
                        arrayListOf(LifecycleScopeUtils.buildCartActionData(CartActionType.ADD, itemData?.clickAction))
                    )
                }
                override fun onStepperClicked() {
                }
            }
            // Looked up inside the stepper. If no button_add exists, nothing happens.
            findViewById<View>(R.id.button_add)?.setBackgroundResource(0)
        }

        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        binding.zigzagOfferTag.setZigzagBackgroundColor(ResourceHelper.getColor(R.color.sushi_blue_400))

        // Rounded corners plus an aspect ratio of 1f keep the product image square.
        binding.image.cornerRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_macro)
        binding.image.aspectRatio = 1f

        elevation = 0f
    }

    /**
     * With a positive count the stepper spans full width and its start is constrained to the
     * parent. At zero or below it wraps its content and its start constraint is reset to NO_ID.
     */
    private fun setStepperConstraints(count: Int) {
        (binding.stepper.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            if (count > 0) {
                // The params are edited in place. If the stepper's layoutParams are not
                // ConstraintLayout.LayoutParams, nothing changes.
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                params.startToStart = View.NO_ID
            }
        }
    }

    override fun setData(data: ImageTextSnippetDataTypeSmallProductCard?) {
        // A null item returns early, leaving the previous content and itemData untouched.
        data ?: return
        itemData = data
        with(binding) {

            // Falls back to white when ColorUtils returns null for bgColor, for example when
            // bgColor is absent.
            val cardColor = ColorUtils.getColor(
                context,
                itemData?.bgColor
            ) ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            )
            rootLayout.setBackgroundColor(cardColor)
            ViewUtils2.setImageData(
                image,
                ZImageData.create(itemData?.imageData, placeholderResource = R.color.color_transparent)
            )

            val etaToShow = itemData?.etaTagData
            val timeToSet = itemData?.etaTagData?.tagText?.text

            // The strip needs both the ETA tag and its text, and ExpressEtaHelper must also
            // produce a non-null result. Otherwise the group and imageEta are both hidden.
            if (etaToShow != null && timeToSet != null) {
                val result = ExpressEtaHelper
                    .getEtaText(itemData?.merchantType, timeToSet, shouldSetWhiteBg = false)

                if (result != null) {
                    val etaTextData = ZTextData.create(30, text = result)

                    etaGroup.visibility = View.VISIBLE
                    ViewUtils2.setTextData(
                        tvEta,
                        etaTextData
                    )

                    val imageUrl = etaToShow.image?.url
                    if (imageUrl != null) {
                        // The ETA icon is shown only when the tag carries an image URL,
                        // independent of the text.
                        imageEta.visibility = View.VISIBLE
                        ViewUtils2.setImageData(
                            imageEta,
                            ZImageData.create(ImageData(imageUrl, null))
                        )
                    } else {
                        imageEta.visibility = View.GONE
                    }
                } else {
                    etaGroup.visibility = View.GONE
                    // imageEta is hidden separately from etaGroup in every branch that hides the
                    // strip.
                    imageEta.visibility = View.GONE
                }
            } else {
                etaGroup.visibility = View.GONE
                imageEta.visibility = View.GONE
            }

            ViewUtils2.setTextData(tvName,
                ZTextData.create(12, itemData?.nameData, color = R.color.sushi_black)
            )

            ViewUtils2.setTextDataOrVisibility(tvVariant, ZTextData.create(12, itemData?.variantData, color = R.color.sushi_grey_600), 4, null)

            // Without stepperData, the stepper's constraints and count keep their values from any
            // earlier bind.
            itemData?.stepperData?.let { stepperData ->
                setStepperConstraints(stepperData.count ?: defaultCount)
                stepper.apply {
                    setCount(stepperData.count ?: defaultCount)
                }
            }

            val offerTagData = itemData?.offerTagData
            if (offerTagData != null) {
                zigzagOfferTag.visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    tvOfferTag,
                    ZTextData.create(20, offerTagData.tagText, color = R.color.sushi_white)
                )
            }else{
                zigzagOfferTag.visibility = View.GONE
            }
            itemData?.inventory?.let {
                // Applied only when inventory is present, after conversion to Int. Otherwise
                // maxCount keeps any earlier value.
                stepper.maxCount = it.toInt()
            }
            tvActualPrice.visibility = View.VISIBLE
            ViewUtils2.setTextData(tvActualPrice,
                ZTextData.create(42, itemData?.normalPriceData, color = R.color.sushi_black)
            )
            // Reset to GONE first, so the cut price appears only when the checks below pass.
            tvCutPrice.visibility = View.GONE
            // Example: an MRP of "₹120" with a normal price of "₹99" shows a struck-through
            // "₹120". When both texts are equal, or the MRP text is blank, the cut price stays
            // hidden.
            if (itemData?.mrpData != null && itemData?.mrpData?.text != itemData?.normalPriceData?.text) {
                itemData?.mrpData?.text?.takeIf { it.isNotBlank() }?.let { cutValue ->
                    tvCutPrice.visibility = View.VISIBLE
                    val spannable =
                        SpannableString(itemData?.mrpData?.text)
                    // The span runs from 0 to cutValue.length, which is the same text, so the
                    // whole MRP is struck through.
                    spannable.setSpan(
                        StrikethroughSpan(),
                        0,
                        cutValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvCutPrice.apply {
                        setTextColor(ResourceHelper.getColor(R.color.sushi_grey_500))
                        setTextViewType(12)
                        text = spannable
                    }
                }
            }else{
                tvCutPrice.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Used by setData as the stepper count when stepperData.count is null.
         */
        const val defaultCount = 0
    }
}
