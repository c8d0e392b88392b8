package com.library.zomato.ordering.nitro.menu

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.MiniCartConfig
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.utils.MiniCartDataProvider
import com.library.zomato.ordering.menucart.views.OfferSnackBarCallbacks
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The menu's bottom button: the checkout bar (item count and price on the left, the next/skip
 * text on the right), the offer snackbar, the general and minimum-order messages above it, and the
 * mini cart that expands over the page (its list, an overlay behind it and the snippets rail).
 *
 * The screen fills it through the setters below; [Listener] hears when the mini cart opens or
 * closes.
 */
class MenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the mini cart is expanded or collapsed ([isClicked]: by a tap on the button). */
    interface Listener {
        fun onMiniCartToggled(isExpanded: Boolean, isClicked: Boolean)
    }

    /** Told when the expanded list shows or hides. */
    interface ExpandStateListener {
        fun onExpandStateChanged(isExpanded: Boolean, isClicked: Boolean)
    }

    /** The views that animate or swap as a whole. */
    class Binding(root: View) {
        val buttonView: View = root.findViewById(R.id.menu_button_view)
        val addItemAnimation: ZLottieAnimationView? = root.findViewById(R.id.menu_button_add_item_animation)
        val removeItemAnimation: ZLottieAnimationView? = root.findViewById(R.id.menu_button_remove_item_animation)
    }

    /** The checkout bar's views. */
    class ViewHolder(root: View) {
        val leftContainer: View = root.findViewById(R.id.menu_button_left_container)
        val rightContainer: View = root.findViewById(R.id.menu_button_right_container)
        val countContainer: View? = root.findViewById(R.id.menu_button_count_container)
        val accessibilityContainer: View? = root.findViewById(R.id.menu_button_view)
        val priceTextView: TextView? = root.findViewById(R.id.menu_button_price)
        val countTextView: ZTextView? = root.findViewById(R.id.menu_button_count)
        val extraTextView: ZTextView? = root.findViewById(R.id.menu_button_extra_text)
        val mrpPriceTextView: ZTextView? = root.findViewById(R.id.menu_button_mrp_price)
        val oldPriceTextView: ZTextView? = root.findViewById(R.id.menu_button_old_price)
        val taxTextView: ZTextView? = root.findViewById(R.id.menu_button_tax)
        val rightCenterTextView: ZTextView? = root.findViewById(R.id.menu_button_right_center_text)
        val nextMessageTextView: ZTextView? = root.findViewById(R.id.menu_button_next_message)
        val nextPriceFooterTextView: ZTextView? = root.findViewById(R.id.menu_button_next_price_footer)
        val bottomTitleTextView: ZTextView? = root.findViewById(R.id.menu_button_bottom_title)
        val offerSnackbar: View? = root.findViewById(R.id.menu_button_offer_snackbar)
        val offerTitleTextView: ZTextView? = root.findViewById(R.id.menu_button_offer_title)
        val offerActionTextView: ZTextView? = root.findViewById(R.id.menu_button_offer_action)
        val messageTextView: ZTextView? = root.findViewById(R.id.menu_button_message)
        val movContainer: View? = root.findViewById(R.id.menu_button_mov_container)
        val movIconView: ZIconFontTextView? = root.findViewById(R.id.menu_button_mov_icon)
        val movMessageTextView: ZTextView? = root.findViewById(R.id.menu_button_mov_message)
        val movSubtextTextView: ZTextView? = root.findViewById(R.id.menu_button_mov_subtext)
    }

    /** A list that grows with its rows up to [setMaxHeight], then scrolls. */
    class SnippetRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : RecyclerView(context, attrs, defStyleAttr) {
        private var maxHeightPx = 0

        fun setMaxHeight(maxHeight: Int) {
            maxHeightPx = maxHeight
            requestLayout()
        }

        override fun onMeasure(widthSpec: Int, heightSpec: Int) {
            val spec = if (maxHeightPx > 0) MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST) else heightSpec
            super.onMeasure(widthSpec, spec)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_menu_checkout_button, this, true)
    }

    val binding: Binding = Binding(this)
    val viewHolder: ViewHolder = ViewHolder(this)

    /** The dim layer behind the expanded mini cart; a tap on it collapses the cart. */
    val overlayView: View? = findViewById(R.id.menu_button_overlay)
    val listContainer: View? = findViewById(R.id.menu_button_list_container)
    private val cartRecyclerView: RecyclerView? = findViewById(R.id.menu_button_cart_rv)

    val snippetOverlay: View? = findViewById(R.id.menu_button_snippet_overlay)
    val snippetRecyclerView: SnippetRecyclerView? = findViewById(R.id.menu_button_snippet_rv)
    var snippetAdapter: UniversalAdapter? = null
    var isSnippetRvDisabled: Boolean = false

    /** The snippets rail takes at most a third of the screen. */
    val snippetMaxHeight: Int
        get() = resources.displayMetrics.heightPixels / 3

    /** The adapter of the expanded mini cart list. */
    var adapter: UniversalAdapter? = null
        set(value) {
            field = value
            cartRecyclerView?.adapter = value
        }

    /** The same adapter, under the name the cart refreshes read it by. */
    val cartAdapter: UniversalAdapter?
        get() = adapter

    /** The rows of the mini cart, or null while it has none. */
    val cartData: List<UniversalRvData>?
        get() = adapter?.items?.takeIf { it.isNotEmpty() }

    var miniCartInteraction: Listener? = null
    var stateListener: ExpandStateListener? = null
    var miniCartConfig: MiniCartConfig? = null
    var miniCartDataProvider: MiniCartDataProvider? = null

    /** What decides placeholders and the header of the expanded list. */
    val cartItemsHelper: MiniCartDataProvider?
        get() = miniCartDataProvider

    var isExpanded: Boolean = false

    /** The glow shown on the button, and the progress shown while an update is pending. */
    var animator: Animator? = null
    var progressAnimator: ValueAnimator? = null

    /** When the glow last started (0: none is being tracked). */
    var glowAnimationTriggeredTimeStamp: Long = 0L

    private var isDark = false

    /** Whether the page behind the button is dark (the sheets opened from the menu copy it). */
    val darkBackground: Boolean
        get() = isDark

    fun setDarkBackground(dark: Boolean) {
        isDark = dark
    }

    @set:JvmName("updateButtonEnabled")
    var buttonEnabled: Boolean = true

    private var savedCartId: SavedCartIdentifier? = null
    private var buttonState: Int = STATE_DEFAULT

    private var activeSbBgColor: Int? = null
    private var defaultSbBgColor: Int? = null
    private var activeSbTextColor: Int? = null
    private var defaultSbTextColor: Int? = null
    private var newSbBgColor: Int? = null
    private var newSbTextColor: Int? = null

    init {
        overlayView?.setOnClickListener { collapse(true) }
        cartRecyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    }

    val priceText: CharSequence?
        get() = viewHolder.priceTextView?.text

    val mrpPriceText: CharSequence?
        get() = viewHolder.mrpPriceTextView?.text

    val isOverlayVisible: Boolean
        get() = overlayView?.visibility == View.VISIBLE

    /** The height of the checkout bar, which sheets opened from it leave uncovered. */
    val menuDataContainerHeight: Int
        get() = binding.buttonView.height

    fun setSavedCartID(id: SavedCartIdentifier?) {
        savedCartId = id
    }

    /** Shows "[count] item(s)" (with a dot before [extraText] when [includeDot]). */
    fun updateItemCount(count: Int, extraText: String?, includeDot: Boolean) {
        val countText = if (count == 1) "$count ITEM" else "$count ITEMS"
        viewHolder.countTextView?.text = countText
        val extra = extraText?.takeIf { it.isNotBlank() }
        viewHolder.extraTextView?.text = if (extra != null && includeDot) " \u2022 $extra" else extra
        viewHolder.extraTextView?.visibility = if (extra == null) View.GONE else View.VISIBLE
    }

    fun setPrice(price: String?) {
        viewHolder.priceTextView?.text = price.orEmpty()
    }

    /** The price before discounts, struck through; hidden when empty. */
    fun setMrpPrice(price: String?) {
        setStruckText(viewHolder.mrpPriceTextView, price)
    }

    /** The undiscounted unit price, struck through when it differs from the price shown. */
    fun setOldItemPrice(price: String?) {
        val shown = price?.takeIf { it.isNotBlank() && it != priceText?.toString() }
        setStruckText(viewHolder.oldPriceTextView, shown)
    }

    fun setTax(tax: String) {
        setTextOrHide(viewHolder.taxTextView, tax)
    }

    fun setNextPriceFooter(text: String?) {
        setTextOrHide(viewHolder.nextPriceFooterTextView, text)
    }

    fun setNextMessage(message: String?) {
        viewHolder.nextMessageTextView?.text = message.orEmpty()
        viewHolder.nextMessageTextView?.visibility = View.VISIBLE
        viewHolder.rightCenterTextView?.visibility = View.GONE
    }

    fun setRightCenterText(data: ZTextData) {
        viewHolder.rightCenterTextView?.setTextData(data)
        viewHolder.rightCenterTextView?.visibility = View.VISIBLE
        viewHolder.nextMessageTextView?.visibility = View.GONE
    }

    fun setBottomTitle(data: TextData?) {
        viewHolder.bottomTitleTextView?.setTextData(data)
        viewHolder.bottomTitleTextView?.visibility = if (data?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The message strip above the button; [positive] shows it in green, else in red. Returns
     * whether a message is showing.
     */
    fun showMessage(message: String?, positive: Boolean): Boolean {
        val view = viewHolder.messageTextView ?: return false
        if (message.isNullOrBlank()) {
            view.visibility = View.GONE
            return false
        }
        view.text = message
        view.setBackgroundColor(if (positive) COLOR_POSITIVE else COLOR_NEGATIVE)
        view.setTextColor(COLOR_WHITE)
        view.visibility = View.VISIBLE
        return true
    }

    /** The minimum-order message and its subtext; returns whether it is showing. */
    fun showMovMessage(message: String?, subtext: String?): Boolean {
        val container = viewHolder.movContainer ?: return false
        if (message.isNullOrBlank()) {
            container.visibility = View.GONE
            return false
        }
        viewHolder.movMessageTextView?.text = message
        setTextOrHide(viewHolder.movSubtextTextView, subtext)
        container.visibility = View.VISIBLE
        return true
    }

    fun setSnackBarMovIconImageView(iconData: IconData?) {
        viewHolder.movIconView?.setIconData(iconData)
    }

    /**
     * Shows the offer snackbar for [data] unless skip mode is on or it has nothing to say; its
     * button reports to [listener]. Returns whether it is showing. [animate] fades it in.
     */
    fun showOfferSnackBar(
        listener: OfferSnackBarCallbacks?,
        data: OfferSnackBarData?,
        animate: Boolean,
        isSkipEnabled: Boolean
    ): Boolean {
        val container = viewHolder.offerSnackbar ?: return false
        val snippet = data?.snackbarSnippetData
        val title = snippet?.titleData
        if (data == null || isSkipEnabled || (title?.text.isNullOrBlank() && data.message.isNullOrBlank())) {
            container.visibility = View.GONE
            return false
        }
        if (title?.text.isNullOrBlank()) {
            viewHolder.offerTitleTextView?.text = data.message
        } else {
            viewHolder.offerTitleTextView?.setTextData(title)
        }
        val unlocked = data.isOfferUnlockedAlready
        (if (unlocked) activeSbBgColor else defaultSbBgColor)?.let { container.setBackgroundColor(it) }
        (if (unlocked) activeSbTextColor else defaultSbTextColor)?.let { viewHolder.offerTitleTextView?.setTextColor(it) }
        if (data.isStickyMessage) {
            newSbBgColor?.let { container.setBackgroundColor(it) }
            newSbTextColor?.let { viewHolder.offerTitleTextView?.setTextColor(it) }
        }
        val button = snippet?.button
        val action = viewHolder.offerActionTextView
        if (button?.text.isNullOrBlank()) {
            action?.visibility = View.GONE
            action?.setOnClickListener(null)
        } else {
            action?.text = button?.text
            action?.visibility = View.VISIBLE
            action?.setOnClickListener { listener?.onOfferButtonClick(button, data) }
        }
        val wasHidden = container.visibility != View.VISIBLE
        container.visibility = View.VISIBLE
        if (animate && wasHidden) {
            AnimationHelper.animateIn(container, false)
        }
        return true
    }

    fun setBgColor(color: Int) {
        binding.buttonView.setBackgroundColor(color)
    }

    fun setActiveSbBgColor(color: Int) {
        activeSbBgColor = color
    }

    fun setDefaultSbBgColor(color: Int) {
        defaultSbBgColor = color
    }

    fun setActiveSbTextColor(color: Int) {
        activeSbTextColor = color
    }

    fun setDefaultSbTextColor(color: Int) {
        defaultSbTextColor = color
    }

    fun setNewSbBgColor(color: Int) {
        newSbBgColor = color
    }

    fun setNewSbTextColor(color: Int) {
        newSbTextColor = color
    }

    fun setButtonEnabled(enabled: Boolean) {
        buttonEnabled = enabled
        updateEnabledState()
    }

    /** A disabled button is dimmed and takes no taps. */
    fun updateEnabledState() {
        binding.buttonView.isEnabled = buttonEnabled
        binding.buttonView.alpha = if (buttonEnabled) 1f else DISABLED_ALPHA
    }

    fun setCheckoutClickListener(listener: View.OnClickListener?) {
        binding.buttonView.setOnClickListener(listener)
    }

    /** A tap on the count and price side (it opens the mini cart). */
    fun setRootViewListener(listener: View.OnClickListener?) {
        viewHolder.leftContainer.setOnClickListener(listener)
    }

    /** Moves the button from [from] to state [to]; [STATE_NEXT] shows only the next text. */
    fun updateState(from: Int, to: Int) {
        if (buttonState == to && from == to) return
        buttonState = to
        refreshView()
    }

    fun updateButtonState(from: Int, to: Int) {
        updateState(from, to)
    }

    /** Lays the views out again for the current state. */
    fun refreshView() {
        val nextOnly = buttonState == STATE_NEXT
        viewHolder.leftContainer.visibility = if (nextOnly) View.INVISIBLE else View.VISIBLE
        overlayView?.visibility = if (isExpanded) View.VISIBLE else View.GONE
        listContainer?.visibility = if (isExpanded) View.VISIBLE else View.GONE
        if (!isExpanded) {
            binding.buttonView.visibility = View.VISIBLE
        }
        updateEnabledState()
    }

    /** Expands or collapses the mini cart (a tap on the button). */
    fun animateMenu(expand: Boolean) {
        if (expand) {
            if (cartData == null) return
            isExpanded = true
            overlayView?.visibility = View.VISIBLE
            listContainer?.visibility = View.VISIBLE
            AnimationHelper.animateIn(listContainer, false)
            stateListener?.onExpandStateChanged(true, true)
            miniCartInteraction?.onMiniCartToggled(true, true)
            refreshView()
        } else {
            collapse(true)
        }
    }

    /** Closes the mini cart; [isClicked]: the user closed it. */
    fun collapse(isClicked: Boolean) {
        if (!isExpanded) return
        isExpanded = false
        overlayView?.visibility = View.GONE
        listContainer?.visibility = View.GONE
        binding.buttonView.visibility = View.VISIBLE
        stateListener?.onExpandStateChanged(false, isClicked)
        miniCartInteraction?.onMiniCartToggled(false, isClicked)
        refreshView()
    }

    /** Shows or hides the snippets rail and redraws the open cart list. */
    fun refreshMiniCart() {
        val hasSnippets = !isSnippetRvDisabled && miniCartConfig != null && (snippetAdapter?.itemCount ?: 0) > 0
        snippetRecyclerView?.visibility = if (hasSnippets) View.VISIBLE else View.GONE
        if (isExpanded && cartData == null) {
            collapse(false)
        }
        adapter?.notifyDataSetChanged()
    }

    fun refreshSnippets() {
        snippetAdapter?.notifyDataSetChanged()
        snippetOverlay?.visibility = if (snippetRecyclerView?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun setTextOrHide(view: ZTextView?, text: String?) {
        view ?: return
        view.text = text.orEmpty()
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun setStruckText(view: ZTextView?, text: String?) {
        view ?: return
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setTextOrHide(view, text)
    }

    companion object {
        const val STATE_DEFAULT = 0
        const val STATE_NEXT = 4
        private const val DISABLED_ALPHA = 0.5f
        private const val COLOR_POSITIVE = 0xFF24963F.toInt()
        private const val COLOR_NEGATIVE = 0xFFEF4F5F.toInt()
        private const val COLOR_WHITE = 0xFFFFFFFF.toInt()
    }
}
