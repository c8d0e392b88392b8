/*
 * Draws one line of a cart bill: a title, a price, an optional subtitle, an optional
 * struck-through original price, a dash divider and a tooltip icon, or a progress bar while
 * loading. The constructor inflates the layout and fetches every child view once into a binding.
 * All formatting then happens in setData. setData stores the item, applies default black text, and
 * then calls three helpers keyed on BillType that override colours, padding and the tooltip icon.
 * The text size for each field comes from per-type lookup tables, so the same BillType can give
 * different sizes for the title, price and original price.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdCalvizoCartBillItemBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import androidx.viewbinding.ViewBindings
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class CartBillItemVH @JvmOverloads constructor(
    ctx: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val tooltipListener: TooltipClickListener? = null
) : LinearLayout(ctx, attr, defStyleAttr), DataBindable<CartBillItemData> {

    private companion object {
        const val DEFAULT_VALUE = 0
        /**
         * This is a placeholder item whose text fields are all null and whose type is TYPE_TITLE.
         * It is used as the fallback when setData has no stored item.
         */
        fun createTitleData() = CartBillItemData(null, null, null, null, BillType.TYPE_TITLE)
    }

    /**
     * The type chooses text sizes, padding and colour overrides. TYPE_SUB_TOTAL and TYPE_SUBTOTAL
     * are both listed, and every size table treats them the same.
     */
    enum class BillType {
        TYPE_TITLE,
        TYPE_GRAND_TOTAL,
        TYPE_USER_TOTAL,
        TYPE_TOTAL,
        TYPE_SUB_TOTAL,
        TYPE_SAVINGS,
        TYPE_VOUCHER,
        TYPE_SUBTOTAL,
        TYPE_ITEM_TOTAL,
        TYPE_TIP,
        TYPE_SURGE_CHARGE,
        TYPE_GENERIC_ITEMS,
        DELIVERY_CHARGE,
        TYPE_POST_TIP_AMOUNT
    }

    /**
     * This is set at the start of setData, before any formatting. The text-building lambdas and
     * setTextColors read it rather than their argument.
     */
    private var billItemData: CartBillItemData? = null

    /** The tooltip listener, under the name click dispatchers use. */
    val interaction: TooltipClickListener?
        get() = tooltipListener

    /**
     * This is a val, so it must be assigned in init; the code after init relies on every child
     * view being present.
     */
    private val binding: QdCalvizoCartBillItemBinding

    /**
     * The layout is inflated with attachToRoot=false and then added explicitly. This makes the
     * inflated ConstraintLayout the single child of this LinearLayout.
     */
    init {
        val content =
            LayoutInflater.from(ctx).inflate(R.layout.qd_calvizo_cart_bill_item, this, false)
        addView(content)
        binding = bindViews(content)
    }

    // Looks up every required child view, failing with the missing view's resource name.
    private fun bindViews(view: View): QdCalvizoCartBillItemBinding {
        // The layout root must be a ConstraintLayout, otherwise this cast throws a
        // ClassCastException.
        val rootView = view as ConstraintLayout
        val contentId = R.id.content
        val content = ViewBindings.findChildViewById(view, contentId) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        contentId
                    )
                }"
            )
        val dashView = R.id.dashView
        val dashView1 = ViewBindings.findChildViewById(view, dashView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        dashView
                    )
                }"
            )
        val dropdownContainer = R.id.dropdownContainer
        // dropdownContainer and text_ll are only checked for presence, and neither is kept in the
        // binding.
        ViewBindings.findChildViewById(view, dropdownContainer) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        dropdownContainer
                    )
                }"
            )
        val originalPrice = R.id.original_price
        val originalPrice1 =
            ViewBindings.findChildViewById(view, originalPrice) as ZTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            originalPrice
                        )
                    }"
                )
        val price = R.id.price
        val price1 = ViewBindings.findChildViewById(view, price) as ZTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        price
                    )
                }"
            )
        val progress = R.id.progress
        val progress1 = ViewBindings.findChildViewById(view, progress) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        progress
                    )
                }"
            )
        val subtitle = R.id.subtitle
        val subtitle1 =
            ViewBindings.findChildViewById(view, subtitle) as ZTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            subtitle
                        )
                    }"
                )
        val textLl = R.id.text_ll
        ViewBindings.findChildViewById(view, textLl) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        textLl
                    )
                }"
            )
        val title = R.id.title
        val title1 =
            ViewBindings.findChildViewById(view, title) as ZTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            title
                        )
                    }"
                )
        val tooltipIcon = R.id.tooltip_icon
        val tooltipIcon1 =
            ViewBindings.findChildViewById(view, tooltipIcon) as ZRoundedImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            tooltipIcon
                        )
                    }"
                )
        // rootView is passed for two binding slots. setupPaddingAndBackground later pads
        // binding.rootLayout.
        return QdCalvizoCartBillItemBinding(
            rootView,
            rootView,
            content,
            dashView1,
            originalPrice1,
            price1,
            progress1,
            subtitle1,
            title1,
            tooltipIcon1
        )
    }

    /**
     * Only TYPE_USER_TOTAL changes colour. Its title and price are re-applied in blue, which
     * overrides the black set earlier in setData. The sizes still come from the same lookup
     * tables.
     */
    private fun setTextColors(itemData: CartBillItemData) {
        when (itemData.billItemType) {
            BillType.TYPE_USER_TOTAL -> {
                ViewUtils2.applyZTextDataDefaults(
                    binding.title,
                    billItemData?.let {
                        ZTextData.create(
                            getTitleTextSize(it),
                            it.title,
                            colorResId = R.color.sushi_blue_500
                        )
                    }
                )
                ViewUtils2.applyZTextDataDefaults(
                    binding.price,
                    billItemData?.let {
                        ZTextData.create(
                            getCostTextSize(it),
                            it.cost,
                            colorResId = R.color.sushi_blue_500
                        )
                    }
                )
            }

            else -> {
                // Every other type has its title background cleared, so a recycled row keeps no
                // earlier background.
                binding.title.background = null
            }
        }
    }

    /**
     * A non-null tooltip shows the icon and sets a fresh click listener. That listener reports
     * this item and the clicked view, and it replaces any listener left by a previous binding.
     * With no tooltip the icon is GONE.
     */
    private fun setupInfoIcon(itemData: CartBillItemData) {
        itemData.tooltip?.let {
            binding.tooltipIcon.visibility = View.VISIBLE
            binding.tooltipIcon.setOnClickListener { view ->
                tooltipListener?.onTooltipIconClick(itemData, view)
            }
        } ?: run {
            binding.tooltipIcon.visibility = View.GONE
        }
    }

    /**
     * Left and right padding are always qd_padding_12 and bottom is qd_padding_0. Top is
     * qd_padding_12 for TYPE_GRAND_TOTAL and qd_padding_8 for the remaining types, except
     * TYPE_POST_TIP_AMOUNT, which passes no top value.
     */
    private fun setupPaddingAndBackground(itemData: CartBillItemData) {
        when (itemData.billItemType) {
            BillType.TYPE_GRAND_TOTAL -> {
                ViewUtils2.setPaddingFromResources(
                    binding.rootLayout,
                    leftPadding = R.dimen.qd_padding_12,
                    topPadding = R.dimen.qd_padding_12,
                    rightPadding = R.dimen.qd_padding_12,
                    bottomPadding = R.dimen.qd_padding_0
                )
            }

            BillType.TYPE_ITEM_TOTAL -> {
                ViewUtils2.setPaddingFromResources(
                    binding.rootLayout,
                    leftPadding = R.dimen.qd_padding_12,
                    topPadding = R.dimen.qd_padding_8,
                    rightPadding = R.dimen.qd_padding_12,
                    bottomPadding = R.dimen.qd_padding_0
                )
            }

            BillType.TYPE_POST_TIP_AMOUNT -> {
                ViewUtils2.setPaddingFromResources(
                    binding.rootLayout,
                    leftPadding = R.dimen.qd_padding_12,
                    rightPadding = R.dimen.qd_padding_12,
                    bottomPadding = R.dimen.qd_padding_0
                )
            }

            else -> {
                ViewUtils2.setPaddingFromResources(
                    binding.rootLayout,
                    leftPadding = R.dimen.qd_padding_12,
                    topPadding = R.dimen.qd_padding_8,
                    rightPadding = R.dimen.qd_padding_12,
                    bottomPadding = R.dimen.qd_padding_0
                )
            }
        }
    }

    /**
     * A null item returns at once and leaves the row showing whatever it last displayed.
     */
    override fun setData(data: CartBillItemData?) {
        if (data == null) return
        billItemData = data

        // While loading, only the progress bar is visible and binding stops here. The hidden
        // content keeps the previous item's text until a non-loading item arrives.
        if (data.isLoading == true) {
            binding.progress.visibility = View.VISIBLE
            binding.content.visibility = View.GONE
            return
        } else {
            binding.progress.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
        }

        // The dash shows only when showDash is exactly true; null or false hides it.
        binding.dashView.visibility = if (billItemData?.showDash == true) View.VISIBLE else View.GONE

        ViewUtils2.applyZTextDataDefaults(
            binding.title,
            billItemData?.let {
                ZTextData.create(
                    getTitleTextSize(it),
                    it.title,
                    colorResId = R.color.sushi_black
                )
            }
        )

        ViewUtils2.applyZTextDataDefaults(
            binding.price,
            billItemData?.let {
                ZTextData.create(
                    getCostTextSize(it),
                    it.cost,
                    colorResId = R.color.sushi_black
                )
            }
        )

        // The accessibility text is built from the plain title and cost strings, so screen readers
        // hear both from the title view.
        binding.title.contentDescription = ResourceHelper.getString(
            R.string.qd_brunch_price,
            billItemData?.title?.text,
            billItemData?.cost?.text
        )

        // The subtitle uses a fixed value of 11 for every type instead of a lookup table.
        ViewUtils2.applyZTextDataDefaults(
            binding.subtitle,
            billItemData?.let {
                ZTextData.create(11, it.subtitle)
            }
        )

        // In both branches the price is re-applied through getZTextData, which gives it the
        // cost-table size with no colour argument. For example, a TYPE_SAVINGS item with original
        // cost "" hides originalPrice, while with a non-empty original cost it shows it struck
        // through.
        if (TextUtils.isEmpty(billItemData?.originalCost?.text)) {
            ViewUtils2.applyZTextDataDefaults(
                binding.price,
                billItemData?.let { getZTextData(it) }
            )
            binding.originalPrice.visibility = View.GONE
        } else {
            ViewUtils2.applyZTextDataDefaults(
                binding.price,
                billItemData?.let { getZTextData(it) }
            )
            binding.originalPrice.visibility = View.VISIBLE
            // OR-ing the flag keeps any existing paint flags. The strike-through flag stays on the
            // view after it is hidden, and it is set again whenever the view is shown.
            binding.originalPrice.paintFlags = binding.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            ViewUtils2.applyZTextDataDefaults(
                binding.originalPrice,
                billItemData?.let {
                    ZTextData.create(getOriginalCostTextSize(it), it.originalCost)
                }
            )
        }
        // The type-specific helpers run last, so their colours, padding and icon state win over
        // the defaults applied above. The fallback branch feeds them the title placeholder.
        billItemData?.let { itemData ->
            setTextColors(itemData)
            setupPaddingAndBackground(itemData)
            setupInfoIcon(itemData)
        } ?: let {
            setTextColors(createTitleData())
            setupPaddingAndBackground(createTitleData())
            setupInfoIcon(createTitleData())
        }
    }

    /**
     * Size for the price. TYPE_GRAND_TOTAL gives 35 and TYPE_SAVINGS gives 34. TYPE_GENERIC_ITEMS
     * is not listed and falls to 22. Most other listed types, including TYPE_TITLE, give 23.
     */
    private fun getCostTextSize(data: CartBillItemData) = when (data.billItemType) {
        BillType.TYPE_GRAND_TOTAL -> {
            35
        }

        BillType.TYPE_USER_TOTAL -> {
            23
        }

        BillType.DELIVERY_CHARGE -> {
            23
        }

        BillType.TYPE_TOTAL,
        BillType.TYPE_ITEM_TOTAL,
        BillType.TYPE_SUB_TOTAL,
        BillType.TYPE_SUBTOTAL,
        BillType.TYPE_TITLE,
        BillType.TYPE_POST_TIP_AMOUNT,
        BillType.TYPE_VOUCHER,
        BillType.TYPE_TIP -> {
            23
        }

        BillType.TYPE_SAVINGS -> {
            34
        }

        else -> 22
    }

    /**
     * Size for the title. This differs from the cost table only for TYPE_TITLE, which gives 45
     * here but 23 for its price.
     */
    private fun getTitleTextSize(data: CartBillItemData) = when (data.billItemType) {
        BillType.TYPE_GRAND_TOTAL -> {
            35
        }

        BillType.TYPE_USER_TOTAL -> {
            23
        }

        BillType.DELIVERY_CHARGE,
        BillType.TYPE_TOTAL,
        BillType.TYPE_ITEM_TOTAL,
        BillType.TYPE_SUB_TOTAL,
        BillType.TYPE_SUBTOTAL,
        BillType.TYPE_POST_TIP_AMOUNT,
        BillType.TYPE_VOUCHER,
        BillType.TYPE_TIP -> {
            23
        }

        BillType.TYPE_SAVINGS -> {
            34
        }

        BillType.TYPE_TITLE -> {
            45
        }

        else -> 22
    }

    /**
     * Size for the struck-through original price. Unlike the cost table, TYPE_TITLE is not listed
     * here and falls to 22.
     */
    private fun getOriginalCostTextSize(data: CartBillItemData) = when (data.billItemType) {
        BillType.TYPE_GRAND_TOTAL -> 35

        BillType.TYPE_USER_TOTAL,
        BillType.DELIVERY_CHARGE,
        BillType.TYPE_TOTAL,
        BillType.TYPE_ITEM_TOTAL,
        BillType.TYPE_SUB_TOTAL,
        BillType.TYPE_SUBTOTAL,
        BillType.TYPE_POST_TIP_AMOUNT,
        BillType.TYPE_VOUCHER,
        BillType.TYPE_TIP -> 23

        BillType.TYPE_SAVINGS -> 34

        else -> 22
    }

    /**
     * This builds the price text with the cost-table size and no colour argument. setData uses it
     * to re-apply the price after the black default.
     */
    private fun getZTextData(data: CartBillItemData) =
        ZTextData.create(getCostTextSize(data), data.cost)

    /**
     * The implementor receives the bound item and the tapped icon view. This allows a tooltip to
     * be placed next to the icon.
     */
    interface TooltipClickListener {
        fun onTooltipIconClick(data: CartBillItemData, itemView: View)
    }
}
