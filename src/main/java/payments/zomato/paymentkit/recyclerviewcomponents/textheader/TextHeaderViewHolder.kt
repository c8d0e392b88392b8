package payments.zomato.paymentkit.recyclerviewcomponents.textheader

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a [TextHeaderData]: the header text in its appearance and colour, with a bottom border when asked.
 * A tap on a shrinkable header tells the [TextHeaderCallback].
 */
class TextHeaderViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    /** Told when the user taps a shrinkable header to collapse its section. */
    interface TextHeaderCallback {
        fun onTextHeaderShrink(item: TextHeaderData)
    }

    /** Told when the user taps a header row ([TextHeaderItem]) of a payments list. */
    interface Interaction {
        fun onItemClicked(item: TextHeaderItem)
    }

    /** Told when the user taps a [TextHeaderV2] header of the payment options list. */
    interface TextHeaderInteractor {
        fun onTextHeaderClicked(item: TextHeaderV2)
    }

    /** Shows [data] (nothing for null); taps go to [callback]. */
    fun bind(data: TextHeaderData?, callback: TextHeaderCallback?) {
        if (data == null) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        textView.text = data.text
        data.textStyle?.let { TextViewCompat.setTextAppearance(textView, it) }
        data.titleColor?.let { textView.setTextColor(it) }
        textView.background = if (data.showHeaderBorder) {
            GradientDrawable().apply {
                setColor(Color.TRANSPARENT)
                setStroke(1, Color.LTGRAY)
            }
        } else {
            null
        }
        if (data.isShrinkable && callback != null) {
            textView.setOnClickListener { callback.onTextHeaderShrink(data) }
        } else {
            textView.setOnClickListener(null)
            textView.isClickable = false
        }
    }

    companion object {
        /** A header view for [parent]'s list. */
        @JvmStatic
        fun create(parent: ViewGroup): TextHeaderViewHolder {
            val context = parent.context
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            val view = TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding / 2)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
            return TextHeaderViewHolder(view)
        }
    }

    /** Builds the header holder for lists that name it by this factory. */
    object TextHeaderViewHolderFactory {
        @JvmStatic
        fun create(parent: ViewGroup): TextHeaderViewHolder = TextHeaderViewHolder.create(parent)
    }
}
