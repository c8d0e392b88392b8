/*
 * Renders a product card as a view: it inflates a fixed layout, binds a product model onto it, and
 * routes taps and stepper changes to an optional interaction listener. Construction looks up every
 * child view once, fails fast if any is missing, and styles the tag backgrounds. setData then
 * fills image, name, ETA, badge, variant and price, and picks one of two layouts: in-stock
 * (stepper, prices) or out-of-stock (dimmed image, notify-me text). Every callback reads cardData
 * when it fires, so it follows whichever model was bound last. The notify-me path can also be
 * triggered from outside through the companion.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.calvizo.calvizoCommonsKit.databinding.AspirationCardBinding
import com.calvizo.calvizoCommonsKit.databinding.BadgeBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper
import com.calvizo.calvizoCommonsKit.utils.CartActionType
import com.calvizo.calvizoCommonsKit.utils.expresseta.ExpressEtaUtils
import com.calvizo.calvizoCommonsKit.utils.product.ProductUtils
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getDimenValue
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.utils.GradientUtils

/**
 * With JvmOverloads, trailing defaults are dropped one by one, so the listener can only be passed
 * through the full four-argument form or Kotlin named arguments; a card inflated from XML gets a
 * null listener and every callback becomes a no-op.
 */
class TypeAspirationCard @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val interactionListener: BaseProductInteraction? = null
    ) : CardView(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataTypeAspirationCard> {

    /**
     * Written by setData before any view is touched and read lazily by every click and stepper
     * callback; it stays null until the first non-null bind, so early taps send null to the
     * listener.
     */
    var cardData: ImageTextSnippetDataTypeAspirationCard? = null
    private val binding: AspirationCardBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root, which is later cast to ConstraintLayout.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_layout_aspiration_card, this, false)
        addView(view)

        // Each lookup goes through requireChild, which throws with the resource name on the first
        // missing id, so a layout that lacks a view fails here rather than at bind time.
        val eta = view.requireChild<ZTextView>(R.id.eta)
        // The result is discarded; the lookup only asserts that the layout contains this view.
        view.requireChild<View>(R.id.eta_background)
        val group = view.requireChild<Group>(R.id.group)
        val image = view.requireChild<ZRoundedImageView>(com.appsflyer.R.id.image)
        val imageEta = view.requireChild<ImageView>(R.id.image_eta)
        val includePrimaryBadge = BadgeBinding.bind(view.requireChild<View>(R.id.include_primary_badge))
        val root = view as ConstraintLayout
        val stepper = view.requireChild<BStepper>(R.id.stepper)
        val tvName = view.requireChild<ZTextView>(R.id.tv_name)
        val tvOfferTag = view.requireChild<ZTextView>(R.id.tv_offer_tag)
        val tvOutOfStockTag = view.requireChild<ZTextView>(R.id.tv_out_of_stock_tag)
        val tvText1 = view.requireChild<ZTextView>(R.id.tv_text_1)
        val tvText2 = view.requireChild<ZTextView>(R.id.tv_text_2)
        val tvVariant = view.requireChild<ZTextView>(R.id.tv_variant)

        binding = AspirationCardBinding(
            root,
            eta,
            group,
            image,
            imageEta,
            includePrimaryBadge,
            stepper,
            tvName,
            tvOfferTag,
            tvOutOfStockTag,
            tvText1,
            tvText2,
            tvVariant
        )

        // Turning off clipping lets children draw past the card's bounds instead of being cut at
        // its edge or padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        OrderingUtils.postPaddingAdjustment(binding.stepper)

        // Whole-card taps pass the current cardData, which may be null if nothing has been bound
        // yet.
        setOnClickListener {
            interactionListener?.onTypeBaseProductCardClicked(cardData)
        }

        // Each stepper callback wraps the model's clickAction in a single REMOVE or ADD cart
        // action and hands the listener a one-item list.
        binding.stepper.run {
            enableStepper()
            setStepperInterface(object : ZStepper.StepperInterface {
                override fun onDecrement() {
                    interactionListener?.onTypeBaseProductCardProductRemoved(
                        cardData,
                        listOf(
                            LifecycleScopeUtils.createCartAction(
                                CartActionType.REMOVE,
                                cardData?.clickAction
                            )
                        )
                    )
                }

                // Raised for increments the stepper refuses, and forwards only the card data with
                // no cart action.
                override fun onDisabledIncrement() {
                    interactionListener?.onTypeBaseProductCardDisabledProductAdded(cardData)
                }

                override fun onIncrement() {
                    interactionListener?.onTypeBaseProductCardProductAdded(
                        cardData,
                        listOf(
                            LifecycleScopeUtils.createCartAction(
                                CartActionType.ADD,
                                cardData?.clickAction
                            )
                        )
                    )
                }
            })

            // Runs inside the stepper's scope, so the lookup searches the stepper's children; the
            // safe call skips it when no such child exists.
            findViewById<View>(R.id.button_add)?.setBackgroundResource(0)
        }

        binding.run {
            // Eight radius values are passed; the offer tag zeroes the first two and last two
            // entries, so only some of its corners are rounded.
            val offerTagStrokeSpacing = getDimenValue(R.dimen.sushi_spacing_mini, context)
            setRoundedBackgroundWithStroke(
                tvOfferTag,
                ResourceHelper.getColor(R.color.sushi_blue_500),
                floatArrayOf(
                    0f,
                    0f,
                    offerTagStrokeSpacing,
                    offerTagStrokeSpacing,
                    offerTagStrokeSpacing,
                    offerTagStrokeSpacing,
                    0f,
                    0f
                ),
                ResourceHelper.getColor(R.color.tag_background_transparency),
                getDimenValue(R.dimen.sushi_spacing_femto, context)
            )
            // The out-of-stock tag repeats one radius in all eight slots.
            val outOfStockTagStrokeSpacing = getDimenValue(R.dimen.sushi_spacing_micro, context)
            setRoundedBackgroundWithStroke(
                tvOutOfStockTag,
                ResourceHelper.getColor(R.color.sushi_grey_500),
                floatArrayOf(
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing,
                    outOfStockTagStrokeSpacing
                ),
                ResourceHelper.getColor(R.color.tag_background_transparency),
                getDimenValue(R.dimen.sushi_spacing_femto, context)
            )
            // Fixes the image's aspect ratio once for every bind.
            image.aspectRatio = 0.75f

        }
    }

    /**
     * A null model returns at once and leaves the previous binding on screen. Because cards can be
     * rebound, each branch below sets visibility both ways rather than relying on layout defaults.
     */
    override fun setData(data: ImageTextSnippetDataTypeAspirationCard?) {
        data ?: return
        cardData = data
        data.stepperData?.let { stepperData ->
            GradientUtils.applyStepperData(binding.stepper, ZStepperData.Companion.create(stepperData))
        }
        // One radius is shared by the image and all eight slots of the card background, so the
        // picture's corners match the card's.
        val cornerRadius = ResourceHelper.getDimension(R.dimen.radius_16dp)
        binding.image.cornerRadius = cornerRadius
        setRoundedBackgroundWithStroke(
            this,
            ResourceHelper.getColor(R.color.sushi_white),
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            ),
            ResourceHelper.getColor(R.color.sushi_grey_200),
            getDimenValue(R.dimen.qd_margin_0_5, context)
        )
        cardElevation = ResourceHelper.getDimension(R.dimen.elevation_regular)
        setImageData(
            binding.image,
            ZImageData.Companion.create(cardData?.imageData, placeholderColor = R.color.color_transparent)
        )

        setTextData(
            binding.tvName,
            ZTextData.Companion.create(
                type = 22,
                data = cardData?.nameData,
                textColor = R.color.sushi_white
            )
        )

        // The ETA text group and the ETA icon are toggled on their own: text drives the group, and
        // only the image URL drives the icon.
        val tagISD = cardData?.etaTagData
        tagISD?.tagText?.text?.let { etaText ->
            binding.group.visibility = VISIBLE
            setTextData(
                binding.eta,
                ZTextData.Companion.create(
                    type = 30,
                    text = ExpressEtaUtils.getEtaText(cardData?.merchantType, etaText, false),
                    textColor = R.color.sushi_white
                )
            )
        } ?: kotlin.run {
            binding.group.visibility = GONE
        }

        tagISD?.image?.url?.let { imageUrl ->
            binding.imageEta.visibility = VISIBLE
            setImageData(
                binding.imageEta,
                ZImageData.Companion.create(ImageData(imageUrl, null))
            )
        } ?: kotlin.run {
            binding.imageEta.visibility = GONE
        }

        // Only the badge at index DEFAULT_VALUE, which is 0, is shown; with no badge list the call
        // gets null.
        LifecycleScopeUtils.bindBadge(
            binding.includePrimaryBadge,
            cardData?.parentProduct?.productBadges?.let {
                ListUtils.getElementAt(DEFAULT_VALUE, it)
            }
        )

        bindTextData(
            binding.tvVariant,
            ZTextData.Companion.create(type = 12, data = cardData?.variantData, textColor = R.color.sushi_white)
        )
        // A missing count falls back to 0, so stepperData with count null resets the stepper to
        // zero.
        cardData?.stepperData?.let {
            binding.stepper.setCount(it.count?.toInt() ?: DEFAULT_VALUE)
        }
        cardData?.offerTagData?.let {
            binding.tvOfferTag.visibility = VISIBLE
            setTextData(
                binding.tvOfferTag,
                ZTextData.Companion.create(type = 21, data = it.tagText, textColor = R.color.sushi_white)
            )
        } ?: kotlin.run {
            binding.tvOfferTag.visibility = GONE
        }
        // Null inventory counts as out of stock just like 0: inventory 5 takes the in-stock branch
        // with maxCount 5, while null or 0 takes the else branch.
        var availableStock = cardData?.inventory

        val isOutOfStock = availableStock == null || availableStock == DEFAULT_VALUE
        if (!isOutOfStock) {
            binding.stepper.visibility = VISIBLE
            cardData?.offerTagData?.let {
                binding.tvOfferTag.visibility = VISIBLE
                setTextData(
                    binding.tvOfferTag,
                    ZTextData.Companion.create(type = 21, data = it.tagText, textColor = R.color.sushi_white)
                )
            } ?: kotlin.run {
                binding.tvOfferTag.visibility = GONE
            }
            // Re-enabled and re-capped on every in-stock bind, so a reused card that was out of
            // stock before gets its stepper back.
            binding.stepper.enableStepper()
            cardData?.inventory?.let {
                binding.stepper.maxCount = cardData?.inventory!!
            }
            // Restores full opacity, which the out-of-stock branch lowers to 0.4.
            binding.image.alpha = 1f
            binding.tvOutOfStockTag.visibility = GONE
            binding.tvText1.visibility = VISIBLE
            setTextData(
                binding.tvText1,
                ZTextData.Companion.create(type = 43, data = cardData?.normalPriceData, textColor = R.color.sushi_black)
            )
            // Clears any notify-me handler left from an earlier out-of-stock bind before the view
            // is hidden.
            binding.tvText2.setOnClickListener(null)
            binding.tvText2.visibility = GONE
            // The struck-through MRP is shown only when it exists, differs from the normal price
            // text, and is not blank; e.g. price "99" with MRP "120" shows "120" struck through
            // over characters 0 to 3, while equal texts or a blank MRP leave it hidden.
            if (cardData?.mrpData != null  && cardData?.mrpData?.text != cardData?.normalPriceData?.text) {
                cardData?.mrpData?.let { mrpDatas ->
                    mrpDatas.text?.let { mrpText ->
                        val mrpString = if (mrpText.isBlank()) null else mrpText
                        mrpString?.let {
                            binding.tvText2.visibility = VISIBLE
                            val actualMrpData = cardData?.mrpData?.text
                            // actualMrpData is the same string as mrpText, so the span covers the
                            // whole text.
                            val spannable = SpannableString(actualMrpData).apply {
                                setSpan(
                                    StrikethroughSpan(),
                                    DEFAULT_VALUE,
                                    mrpText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            // Style is set by hand here, not through setTextData, because the
                            // spannable has to be assigned directly to keep the strikethrough.
                            binding.tvText2.setTextColor(ResourceHelper.getColor(R.color.sushi_white))
                            binding.tvText2.setTextViewType(13)
                            binding.tvText2.text = spannable
                        }
                    }
                }
            } else {
                binding.tvText2.visibility = GONE
            }
        } else {
            // The stepper and offer tag are hidden regardless of their data, and the image is
            // dimmed to signal the product cannot be added.
            binding.stepper.visibility = GONE
            binding.tvOfferTag.visibility = GONE
            binding.image.alpha = 0.4f
            binding.tvOutOfStockTag.visibility = VISIBLE
            setTextData(
                binding.tvOutOfStockTag,
                ZTextData.Companion.create(
                    type = 22,
                    data = TextData(ResourceHelper.getString(R.string.qd_out_of_stock)),
                    textColor = R.color.sushi_white
                )
            )
            binding.tvText2.visibility = VISIBLE
            // A product counts as already subscribed when its id parses as an Int found in
            // ProductUtils.productIds; e.g. id "123" with 123 in the list shows the disabled
            // confirmation, while a non-numeric id parses to null and gets the active notify-me
            // text.
            val productList = ProductUtils.productIds
            val isDisabled = cardData?.identificationData?.id?.toIntOrNull()?.let {
                productList.contains(it)
            } ?: false
            if (isDisabled) {
                onNotifyMeClick()
            } else {

                setTextData(
                    binding.tvText2,
                    ZTextData.Companion.create(
                        type = 21,
                        data = TextData(ResourceHelper.getString(R.string.qd_notify_me)),
                        textColorAttr = R.attr.themeColor500
                    )
                )
                binding.tvText2.isEnabled = true
            }
            // The handler is attached in both cases, but onNotifyMeClick disables the view, which
            // blocks clicks while it stays disabled.
            binding.tvText2.setOnClickListener {
                handleNotifyMeClick()
            }
        }
        // Applied after either branch, so CTA data reaches the stepper even when it is hidden.
        binding.stepper.setBCtaData(cardData?.bCtaData)
    }

    /**
     * Updates the text first and then notifies the listener, so the card already shows the
     * confirmation whatever the listener does.
     */
    private fun handleNotifyMeClick() {
        onNotifyMeClick()
        interactionListener?.onTypeBaseProductCardNotifyMeClicked(cardData)
    }

    // Shows the notify-me confirmation text and disables further clicks.
    private fun onNotifyMeClick() {
        // Sets the same confirmation style used at bind time for already-subscribed products, so a
        // tap and a rebind look alike.
        setTextData(
            binding.tvText2,
            ZTextData.Companion.create(
                type = 21,
                data = TextData(ResourceHelper.getString(R.string.qd_notify_me_toast_text)),
                textColor = R.color.sushi_grey_500
            )
        )
        binding.tvText2.isEnabled = false
    }

    /**
     * Casts the found view to T; a view of the wrong type raises a cast error, while a missing one
     * raises NullPointerException naming the id.
     */
    private inline fun <reified T : View> View.requireChild(@IdRes id: Int): T =
        ViewBindings.findChildViewById(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    /** The card's listener ([interactionListener]), under the name the click dispatchers read. */
    val interaction: BaseProductInteraction?
        get() = interactionListener

    companion object {
        /**
         * Serves as list index, default stepper count, out-of-stock inventory value and span
         * start, so changing it affects all four.
         */
        const val DEFAULT_VALUE = 0

        /** A notify-me tap on [card]: it shows its confirmation, then tells its listener. */
        @JvmStatic
        fun onNotifyMeClicked(card: TypeAspirationCard) = card.handleNotifyMeClick()
    }
}
