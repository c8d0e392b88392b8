/*
 * Shows the tokenisation list through a ListAdapter, which diffs submitted lists with
 * TokenisationDiffCallback. getItemViewType maps each TokenisationItem subtype to a view type,
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills it. Header and card
 * rows are bound by their existing view holders. Info snippet rows are built here, with one
 * horizontal row per subtitle holding an optional icon and optional text. Card rows get the
 * listener from clickEvents, so taps go back through CardClickEvents.
 */
package payments.zomato.paymentkit.tokenisation

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

import payments.zomato.PaymentsTextBinder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.ui.android.utils.BackgroundBinder
import payments.zomato.ui.android.utils.ColorUtils
import com.library.zomato.ordering.feed.model.action.IconUtils
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater

/**
 * Adapter for the card tokenisation list: info snippet, text header and card option rows.
 * View types: 1 = info snippet, 2 = text header, 3 = payment option.
 */
class TokenisationAdapter(
    val clickEvents: CardClickEvents
) : ListAdapter<TokenisationItem, RecyclerView.ViewHolder>(
    TokenisationDiffCallback()
) {

    override fun getItemViewType(position: Int): Int {
        // The when covers every subtype of the sealed class, so a new subtype won't compile until
        // it gets a view type here and a case in onCreateViewHolder.
        return when (getItem(position)) {
            is TokenisationItem.TextHeaderItem -> 2
            is TokenisationItem.PaymentOptionItem -> 3
            is TokenisationItem.InfoSnippetItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's class. The item casts are nullable, so a mismatched item
        // binds null instead of throwing.
        if (holder is TextHeaderViewHolder) {
            val item = getItem(position)
            holder.bind((item as? TokenisationItem.TextHeaderItem)?.textHeader, null)
        } else if (holder is InfoSnippetViewHolder) {
            val item = getItem(position)
            val data = (item as? TokenisationItem.InfoSnippetItem)?.infoSnippetData
            if (data != null) {
                val viewHolder = holder
                PaymentsTextBinder.bindText(viewHolder.titleView.value, data.title, null)

                // Holders are reused, so old subtitle rows are cleared first; without this, rows
                // would pile up on each rebind.
                viewHolder.subtitlesContainer.value.removeAllViews()
                data.subtitles?.forEachIndexed { index, subtitle ->
                    val linearLayout = LinearLayout(viewHolder.itemView.context).apply {
                        orientation = LinearLayout.HORIZONTAL

                        val lp = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            // Only rows after the first get a top margin, so three subtitles give
                            // two gaps of sushi_spacing_extra.
                            if (index > 0) {
                                setMargins(
                                    0,
                                    viewHolder.itemView.resources.getDimension(R.dimen.sushi_spacing_extra).toInt(),
                                    0,
                                    0
                                )
                            }
                        }
                        layoutParams = lp
                    }
                    subtitle.icon?.let { icon ->
                        val view = ZIconFontTextView(viewHolder.itemView.context).apply {
                            val lp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            layoutParams = lp

                            // TextUtils.isEmpty is true for null as well as for an empty color,
                            // and either case falls back to sushi_green_600.
                            val color = if (!TextUtils.isEmpty(icon.color))
                                ColorUtils.parseColor(icon.color)
                            else viewHolder.itemView.context.resources.getColor(R.color.sushi_green_600)

                            setTextColor(color)

                            // Without a code, the icon view is still added, with no text.
                            icon.code?.let { code ->
                                text = IconUtils.getIconText(code)
                            }
                        }
                        linearLayout.addView(view)
                    }
                    // Icon and title are handled separately, so a subtitle with neither still adds
                    // an empty row.
                    subtitle.title?.let { title ->
                        val textView = ZTextView(viewHolder.itemView.context).apply {
                            val lp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            layoutParams = lp
                            setPadding(
                                viewHolder.itemView.resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(),
                                0,
                                viewHolder.itemView.resources.getDimension(R.dimen.sushi_spacing_page_side).toInt(),
                                0
                            )
                        }
                        PaymentsTextBinder.bindText(textView, title.text, null)
                        linearLayout.addView(textView)
                    }
                    viewHolder.subtitlesContainer.value.addView(linearLayout)
                }

                // When true, a border background is applied to the whole item view using dimen_16
                // and the white and grey_200 colors. When false, the separate border view is
                // hidden instead.
                if (data.shouldShowBorder) {
                    with(holder.itemView) {
                        BackgroundBinder.applyBorder(
                            ViewInflater.dimenPx(this, R.dimen.dimen_16),
                            context.resources.getColor(R.color.sushi_white),
                            context.resources.getColor(R.color.sushi_grey_200), this
                        )
                    }
                } else {
                    holder.borderView.value.visibility = View.GONE
                }
            }
        } else if (holder is PaymentMethodOptionRenderer) {
            val item = getItem(position)
            // Only card rows get the click listener; header rows are bound with null.
            holder.bind((item as? TokenisationItem.PaymentOptionItem)?.option, clickEvents.getClickListener())
        }
    }

    /**
     * Any viewType other than those returned by getItemViewType throws, so the two methods must
     * change together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> TextHeaderViewHolder.create(parent)
            3 -> PaymentMethodOptionRenderer.create(parent)
            1 ->
                InfoSnippetViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.payments_info_snippet_view, parent, false)
                )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
