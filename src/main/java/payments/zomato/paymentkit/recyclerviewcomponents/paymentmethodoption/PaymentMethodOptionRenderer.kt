/*
 * Binds a PaymentOption to a row built in code and turns user actions into PaymentOptionCallback
 * calls. create builds an icon and three text views. bind fills them, paints the background from
 * isSaved and cornerRadius, wires taps only for selectable rows, and then reports the bind itself.
 * The text colours each view had when the holder was made are kept. A row whose server colour is
 * missing or cannot be parsed falls back to those colours and does not keep an earlier row's
 * colour.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Draws one [PaymentOption] row: the method's icon, its title, subtitle and description (each in the colour
 * the server gave), and reports taps, long taps and binding to a [PaymentOptionCallback]. A row that is not
 * selectable is dimmed and takes no taps.
 */
class PaymentMethodOptionRenderer(
    itemView: View,
    private val iconView: ImageView,
    private val titleView: TextView,
    private val subtitleView: TextView,
    private val descriptionView: TextView
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Captured at construction, before any bind changes a colour, so setText can restore these
     * colours after a recycled row used a custom one.
     */
    private val defaultTextColors = mapOf(
        titleView to titleView.textColors,
        subtitleView to subtitleView.textColors,
        descriptionView to descriptionView.textColors
    )

    /**
     * Told about a row's life: bound, tapped, long tapped, its action tapped or removed. Every method does
     * nothing unless a page overrides it.
     */
    interface PaymentOptionCallback {
        // Every member has an empty body, so a page overrides only the events it needs. Of these,
        // bind calls onOptionSelected, onOptionClicked(option), onOptionClick, onOptionLongClick,
        // onOptionViewBound, onViewBound and onOptionViewed.
        fun onOptionSelected(paymentOption: PaymentOption?) {}
        fun onOptionClicked(option: PaymentOption) {}
        fun onOptionClicked(view: View, paymentOption: PaymentOption?) {}
        fun onOptionClick(view: View, option: PaymentOption) {}
        fun onPaymentOptionClicked(option: PaymentOption) {}
        fun onPaymentOptionClicked(view: View, option: PaymentOption) {}
        fun onOptionLongClick(view: View, option: PaymentOption) {}
        fun onOptionActionClick(itemView: View, option: PaymentOption) {}
        fun onOptionRemove(option: PaymentOption) {}
        fun onOptionViewed(view: View, paymentOption: PaymentOption?) {}
        fun onOptionViewBound(itemView: View, option: PaymentOption) {}
        fun onViewBound(view: View, option: PaymentOption) {}
        fun onViewRecycled(view: View, option: PaymentOption) {}
    }

    /** Shows [option] (or nothing for null) and sends its events to [callback]. */
    fun bind(option: PaymentOption?, callback: PaymentOptionCallback?) {
        // A null option hides the row and drops its listeners, so a recycled row cannot fire for
        // an earlier option.
        if (option == null) {
            itemView.visibility = View.GONE
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
            return
        }
        itemView.visibility = View.VISIBLE
        // A null or empty URL becomes null here, so loadImageOrHide gets no ImageData for it.
        ViewUtils.loadImageOrHide(iconView, option.iconUrl?.takeIf { it.isNotEmpty() }?.let { ImageData(url = it) })
        setText(titleView, option.title, null)
        // The third argument is a colour string: footer colours the subtitle and footerLabel
        // colours the description. The title always keeps its default colour.
        setText(subtitleView, option.subtitle, option.footer)
        setText(descriptionView, option.subtitleText, option.footerLabel)

        itemView.background = GradientDrawable().apply {
            // isSaved is used as a colour int, and null gives a transparent background. Each bind
            // makes a new drawable, so rows never share one.
            option.isSaved?.let { setColor(it) } ?: setColor(Color.TRANSPARENT)
            option.cornerRadius?.let { cornerRadius = it }
        }
        // Applies the same padding to all four sides. A null value leaves the current padding as
        // it is.
        option.padding?.let { itemView.setPadding(it, it, it, it) }
        // Rows that are not selectable are drawn at half opacity.
        itemView.alpha = if (option.isSelectable) 1f else 0.5f
        itemView.isSelected = option.isSelected

        if (option.isSelectable) {
            // One tap fires three callbacks in this order: onOptionSelected,
            // onOptionClicked(option), onOptionClick.
            itemView.setOnClickListener { view ->
                callback?.apply {
                    onOptionSelected(option)
                    onOptionClicked(option)
                    onOptionClick(view, option)
                }
            }
            itemView.setOnLongClickListener { view ->
                callback?.onOptionLongClick(view, option)
                // Returns true, consuming the long press, only when a callback exists; otherwise
                // the press is left unhandled.
                callback != null
            }
        } else {
            itemView.setOnClickListener(null)
            itemView.setOnLongClickListener(null)
        }
        // Sent on every bind after the listeners are set, including for rows that are not
        // selectable.
        callback?.apply {
            onOptionViewBound(itemView, option)
            onViewBound(itemView, option)
            onOptionViewed(itemView, option)
        }
    }

    /**
     * Hides the view for null or empty text. Otherwise it uses the parsed colour if there is one,
     * or else the view's starting colours. For example, "#FF0000" turns the text red, while
     * "not-a-colour" falls back to the default.
     */
    private fun setText(view: TextView, text: String?, color: String?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        view.text = text
        val parsed = parseColor(color)
        if (parsed != null) view.setTextColor(parsed) else defaultTextColors[view]?.let { view.setTextColor(it) }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read. Catching it
     * here means a bad server colour gives null, which setText treats as the default.
     */
    private fun parseColor(color: String?): Int? = try {
        if (color.isNullOrEmpty()) null else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        null
    }

    companion object {
        /** A row view for [parent]'s list. */
        @JvmStatic
        fun create(parent: ViewGroup): PaymentMethodOptionRenderer {
            val context = parent.context
            // Converts dp to whole pixels for this screen, dropping any fraction.
            val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.resources.displayMetrics).toInt() }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(dp(16f), dp(12f), dp(16f), dp(12f))
            }
            val icon = ImageView(context).apply {
                // The icon is a 32 dp square with a 12 dp gap before the texts.
                layoutParams = LinearLayout.LayoutParams(dp(32f), dp(32f)).apply { marginEnd = dp(12f) }
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }
            val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f) }
            val subtitle = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) }
            val description = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
            texts.addView(title)
            texts.addView(subtitle)
            texts.addView(description)
            row.addView(icon)
            row.addView(texts)
            return PaymentMethodOptionRenderer(row, icon, title, subtitle, description)
        }
    }

    /** Builds the row holder for lists that name it by this factory. */
    object PaymentOptionConfig {
        /**
         * Delegates to the companion's create, so the row is built in one place whichever factory
         * a list names.
         */
        @JvmStatic
        fun create(parent: ViewGroup): PaymentMethodOptionRenderer = PaymentMethodOptionRenderer.create(parent)
    }

    /** Builds the row holder for lists that name it by this factory. */
    object PaymentMethodOptionRendererFactory {
        /**
         * Same as PaymentOptionConfig.create, for lists that use this factory name.
         */
        @JvmStatic
        fun create(parent: ViewGroup): PaymentMethodOptionRenderer = PaymentMethodOptionRenderer.create(parent)
    }
}
