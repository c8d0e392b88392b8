/*
 * Binds an ExpandablePaymentOption to a row built in code. The title and the chevron open or close
 * an input area. A text watcher copies typed text back into the bound option. The button checks
 * that text against the option's regex before reporting it. The option object holds the row's
 * state (inputText, showErrorMessage, showExpanded), so a rebind redraws the row as the user left
 * it. bind sets the error line first and then calls setExpanded, which can override it.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import java.util.regex.Pattern

/**
 * Draws an [ExpandablePaymentOption]: a title row with a chevron that opens the row, and when open an input
 * field, its error line and a button. The button accepts the input only when it matches the option's regex;
 * otherwise the error is shown.
 */
class ExpandablePaymentOptionViewHolder(
    itemView: View,
    private val titleView: TextView,
    chevronView: ZIconFontTextView,
    private val expandedContainer: View,
    val inputField: EditText,
    errorTextView: TextView,
    private val actionButton: Button
) : RecyclerView.ViewHolder(itemView) {

    /** Told when an option's input was accepted. */
    interface ExpandableOptionCallbacks {
        /**
         * The only abstract member, so implementers must supply it; onOptionSelected can be left
         * to fall through to it.
         */
        fun onExpandableOptionClick(option: ExpandablePaymentOption)

        /** The input of [option] was accepted; by default the same as [onExpandableOptionClick]. */
        fun onOptionSelected(option: ExpandablePaymentOption) {
            onExpandableOptionClick(option)
        }
    }

    /**
     * lazyOf wraps a view that already exists, so .value returns chevronView at once; nothing is
     * created later.
     */
    val chevronIconLazy: Lazy<ZIconFontTextView> = lazyOf(chevronView)
    val errorView: Lazy<TextView> = lazyOf(errorTextView)

    /**
     * The option that the text watcher writes into. It is null while bind loads a new option's
     * text into the field.
     */
    private var boundOption: ExpandablePaymentOption? = null

    init {
        // Added once per holder, not once per bind. A recycled holder therefore keeps a single
        // watcher, which writes to whatever boundOption is at that moment.
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                boundOption?.inputText = s?.toString()
            }
        })
    }

    /** Shows [option] and sends accepted input to [callbacks]. */
    fun bind(option: ExpandablePaymentOption, callbacks: ExpandableOptionCallbacks?) {
        boundOption = null
        titleView.text = option.title
        inputField.hint = option.inputHint
        inputField.setText(option.inputText)
        errorView.value.text = option.errorMessage
        errorView.value.visibility = if (option.showErrorMessage) View.VISIBLE else View.GONE
        actionButton.text = option.buttonText
        // Set only after the field holds this option's text, so that later typing updates this
        // option.
        boundOption = option
        setExpanded(option.showExpanded, option)

        // Reads and flips option.showExpanded, so the next rebind opens the row in the same state.
        val toggle = View.OnClickListener {
            val expand = !option.showExpanded
            setExpanded(expand, option)
            option.showExpanded = expand
        }
        titleView.setOnClickListener(toggle)
        chevronIconLazy.value.setOnClickListener(toggle)
        actionButton.setOnClickListener {
            val text = inputField.text?.toString()
            val regex = option.regex
            // find() accepts a match anywhere in the text. For example, the regex "[0-9]{10}"
            // passes "abc9876543210". Null or empty text never matches, and neither does any text
            // when the regex is null, so such an option shows its error on every press. The
            // pattern is compiled again on each click.
            val matches = !text.isNullOrEmpty() && regex != null && Pattern.compile(regex).matcher(text).find()
            // Stored on the option so that setExpanded and the next bind show the same error
            // state.
            option.showErrorMessage = !matches
            errorView.value.visibility = if (matches) View.GONE else View.VISIBLE
            if (matches) {
                option.inputText = text
                callbacks?.onOptionSelected(option)
            }
        }
    }

    /** Opens or closes the input part of the row; the chevron points down while it is closed. */
    fun setExpanded(expanded: Boolean, option: ExpandablePaymentOption) {
        expandedContainer.visibility = if (expanded) View.VISIBLE else View.GONE
        chevronIconLazy.value.text = itemView.context.resources.getString(
            if (expanded) R.string.icon_font_chevron_up else R.string.icon_font_chevron_down_large
        )
        // A closed row always hides the error. An open row shows it only when the flag is set and
        // otherwise leaves its visibility as it was.
        if (!expanded) {
            errorView.value.visibility = View.GONE
        } else if (option.showErrorMessage) {
            errorView.value.visibility = View.VISIBLE
        }
    }

    /** Builds the row holder for [parent]'s list. */
    object ExpandablePaymentOptionViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup): ExpandablePaymentOptionViewHolder {
            val context = parent.context
            // Converts dp to whole pixels for this screen, dropping any fraction. For example, 16
            // dp at density 2.0 gives 32 px.
            val dp = { v: Float -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.resources.displayMetrics).toInt() }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(dp(16f), dp(12f), dp(16f), dp(12f))
            }
            val header = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val title = TextView(context).apply {
                // Width 0 with weight 1 lets the title take all the header width the chevron
                // leaves, which keeps the chevron at the right edge.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }
            val chevron = ZIconFontTextView(context)
            header.addView(title)
            header.addView(chevron)
            val expanded = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val input = EditText(context).apply { isSingleLine = true }
            val error = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
            val button = Button(context)
            expanded.addView(input)
            expanded.addView(error)
            expanded.addView(button)
            root.addView(header)
            root.addView(expanded)
            // The argument order must match the constructor: root, title, chevron, container,
            // input, error, button.
            return ExpandablePaymentOptionViewHolder(root, title, chevron, expanded, input, error, button)
        }
    }
}
