/*
 * Builds a selectable product option card showing a title, a price, a struck-through price, an
 * offer tag and a tag that moves between an inline spot and a top badge as the checked state
 * changes. The init block inflates the layout and checks that each required child exists. It then
 * builds the binding by hand, applies fixed backgrounds and the texts from buyMoreData, and only
 * then calls the base class's bindBaseView. refreshStyle derives the container's fill, border and
 * corner radius from baseData's checked flag, and toggle reruns it after the base class flips that
 * flag.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.application.zomato.activities.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutCompoundButtonProductBuyMoreBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.BaseCompoundButton
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.utils.ColorDataUtils
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.OrderingHelpers
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ProductBuyMoreCompoundButton @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    val buyMoreData: CompoundButtonDataTypeProductBuyMore? = null,
    interaction: CompoundButtonInteraction? = null,
) : BaseCompoundButton(ctx, set, defStyle, buyMoreData, interaction) {

    companion object {
        /**
         * Fallback elevation for the main container, used when buyMoreData or its elevation is
         * null.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned once in init; as a lateinit property, reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: QdLayoutCompoundButtonProductBuyMoreBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // inflated root stays available as view for the lookups below.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_layout_compound_button_product_buy_more, this, false)
        addView(view)

        // Fails with the id of the first required view missing from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // This lookup, like those for dot_seperator, radio_button and tag_triangle_view, only
        // confirms the view exists; the result is not kept in the binding.
        ViewBindings.findChildViewById(view, R.id.check_box) as CheckBox? ?: missingView(R.id.check_box)
        ViewBindings.findChildViewById(view, R.id.dot_seperator) ?: missingView(R.id.dot_seperator)
        val imageTagText = ViewBindings.findChildViewById(view, R.id.image_tag_text) as ZTextView?
            ?: missingView(R.id.image_tag_text)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootLayout = view as ConstraintLayout
        val llMainContainer = ViewBindings.findChildViewById(view, R.id.ll_main_container) as ConstraintLayout?
            ?: missingView(R.id.ll_main_container)
        val llTagTop = ViewBindings.findChildViewById(view, R.id.ll_tag_top) as LinearLayout?
            ?: missingView(R.id.ll_tag_top)
        ViewBindings.findChildViewById(view, R.id.radio_button) as RadioButton? ?: missingView(R.id.radio_button)
        ViewBindings.findChildViewById(view, R.id.tag_triangle_view) ?: missingView(R.id.tag_triangle_view)
        val tvOfferTag = ViewBindings.findChildViewById(view, R.id.tv_offer_tag) as ZTextView?
            ?: missingView(R.id.tv_offer_tag)
        val tvPrice = ViewBindings.findChildViewById(view, R.id.tv_price) as ZTextView?
            ?: missingView(R.id.tv_price)
        val tvStrikeThroughPrice = ViewBindings.findChildViewById(view, R.id.tv_strike_through_price) as ZTextView?
            ?: missingView(R.id.tv_strike_through_price)
        val tvTag = ViewBindings.findChildViewById(view, R.id.tv_tag) as ZTextView?
            ?: missingView(R.id.tv_tag)
        val tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title) as ZTextView?
            ?: missingView(R.id.tv_title)
        binding = QdLayoutCompoundButtonProductBuyMoreBinding(
            rootLayout, imageTagText, llMainContainer, llTagTop, tvOfferTag, tvPrice,
            tvStrikeThroughPrice, tvTag, tvTitle)

        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.scale_animator
        )
        setOnClickListener(ViewClickDispatcher(this, 26))
        // Must run after binding is assigned above, because refreshStyle reads
        // binding.llMainContainer, binding.tvTag and binding.llTagTop.
        refreshStyle()

        // All eight entries of the radius array get the same value.
        val offerTagRadius = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
        ViewUtils2.applyStrokedRoundedBackground(
            binding.tvOfferTag,
            ResourceHelper.getColor(R.color.sushi_blue_500),
            FloatArray(8) { offerTagRadius },
            ResourceHelper.getColor(R.color.tag_background_transparency),
            ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_femto, context))

        val tagRadius = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
        ViewUtils2.applyStrokedRoundedBackground(
            binding.tvTag,
            OrderingUtils.getThemeColor(R.attr.themeColor600, context),
            FloatArray(8) { tagRadius },
            ResourceHelper.getColor(R.color.tag_background_transparency),
            ViewUtils2.getDimenPixelSize(R.dimen.sushi_spacing_femto, context))

        // Example: with no data the elevation becomes DEFAULT_VALUE, 0f.
        binding.llMainContainer.elevation = buyMoreData?.elevation ?: DEFAULT_VALUE.toFloat()
        ViewUtils2.setZTextData(binding.tvTitle,
            ZTextData.Companion.create(24, buyMoreData?.titleData, textColor = R.color.sushi_black))
        ViewUtils2.setZTextData(binding.tvPrice,
            ZTextData.Companion.create(24, buyMoreData?.priceData, textColor = R.color.sushi_black))
        ViewUtils2.setZTextData(binding.tvStrikeThroughPrice,
            ZTextData.Companion.create(24, buyMoreData?.strikeThroughPriceData, textColor = R.color.sushi_grey_500))
        // OR-ing in the flag keeps whatever paint flags the view already has while adding the
        // strike-through.
        binding.tvStrikeThroughPrice.paintFlags = binding.tvStrikeThroughPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The text colour comes from offerTagData converted by ColorDataUtils; if that is missing
        // it falls back to white 500.
        ViewUtils2.setZTextData(binding.tvOfferTag,
            ZTextData.Companion.create(
                11,
                TextData(
                    buyMoreData?.offerTagData?.text,
                    buyMoreData?.offerTagData?.textColor?.let { ColorDataUtils.toZTextColorData(it) }
                        ?: ColorData("white", "500")
                ),
                textColor = R.color.sushi_white))

        ViewUtils2.setZTextData(binding.tvTag,
            ZTextData.Companion.create(
                11,
                TextData(
                    buyMoreData?.tagData?.text,
                    buyMoreData?.tagData?.textColor?.let { ColorDataUtils.toZTextColorData(it) }
                        ?: ColorData("white", "500")
                ),
                textColor = R.color.sushi_white))
        // The top badge reuses tagData, so it shows the same text as tvTag in the other position.
        ViewUtils2.setZTextData(binding.imageTagText,
            ZTextData.Companion.create(
                11,
                TextData(
                    buyMoreData?.tagData?.text,
                    buyMoreData?.tagData?.textColor?.let { ColorDataUtils.toZTextColorData(it) }
                        ?: ColorData("white", "500")
                ),
                textColor = R.color.sushi_white))

        // Example: with tag text "Best value", an unchecked card shows tvTag and hides llTagTop,
        // and a checked card does the reverse. Empty or null text hides both. A null baseData
        // fails both equality checks, so it also hides both.
        OrderingHelpers.setVisibleOrGone(binding.tvTag,
            baseData?.isChecked == false && !buyMoreData?.tagData?.text.isNullOrEmpty())
        OrderingHelpers.setVisibleOrGone(binding.llTagTop,
            baseData?.isChecked == true && !buyMoreData?.tagData?.text.isNullOrEmpty())
        // The offer tag depends only on its text, not on the checked state, so refreshStyle never
        // changes it.
        OrderingHelpers.setVisibleOrGone(binding.tvOfferTag, !buyMoreData?.offerTagData?.text.isNullOrEmpty())

        // Runs last, after every child has its data and style.
        super.bindBaseView()
    }

    /**
     * super.toggle runs first so that refreshStyle reads the new checked state.
     */
    override fun toggle() {
        super.toggle()
        refreshStyle()
    }

    /**
     * Checked cards get the theme's 050 fill, a dimen_2 border and radius_8dp corners. Otherwise
     * the fill is transparent, and the border width and corner radius come from buyMoreData or
     * fall back to sushi_spacing_femto. A null checked flag takes the unchecked branch. The stroke
     * colour is themeColor600 in both states.
     */
    fun refreshStyle() {
        val bgColor = when (baseData?.isChecked) {
            true -> OrderingUtils.getThemeColor(R.attr.themeColor050, context)
            else -> ResourceHelper.getColor(R.color.color_transparent)
        }
        val borderWidth = when (baseData?.isChecked) {
            true -> ResourceHelper.getDimensionPixelSize(R.dimen.dimen_2)
            else -> buyMoreData?.borderWidth ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
        val cornerRadius = when (baseData?.isChecked) {
            true -> ResourceHelper.getDimensionPixelSize(R.dimen.radius_8dp).toFloat()
            else -> (buyMoreData?.cornerRadius
                ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto)).toFloat()
        }
        ViewUtils2.applyStrokedRoundedBackground(
            binding.llMainContainer,
            bgColor,
            FloatArray(8) { cornerRadius },
            OrderingUtils.getThemeColor(R.attr.themeColor600, context),
            borderWidth)
        // Same visibility rule as in init; both copies must change together, or the tags will
        // disagree after the first toggle.
        OrderingHelpers.setVisibleOrGone(binding.tvTag,
            baseData?.isChecked == false && !buyMoreData?.tagData?.text.isNullOrEmpty())
        OrderingHelpers.setVisibleOrGone(binding.llTagTop,
            baseData?.isChecked == true && !buyMoreData?.tagData?.text.isNullOrEmpty())
    }

    /**
     * Returns the binding built by hand in init; it throws if called before init has assigned it.
     */
    override fun getBinding(): QdLayoutCompoundButtonProductBuyMoreBinding {
        return binding
    }
}
