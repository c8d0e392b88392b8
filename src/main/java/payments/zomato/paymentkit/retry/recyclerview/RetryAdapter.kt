/*
 * Shows RetryItem rows in a RecyclerView, with ListAdapter diffing each new list through
 * RetryItemDiffCallback. getItemViewType maps each sealed subtype to a private constant, and
 * onCreateViewHolder builds the matching holder from that constant. onBindViewHolder chooses the
 * bind call by holder class and casts the item back to its subtype.
 */
package payments.zomato.paymentkit.retry.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder
import payments.zomato.paymentkit.retry.RetryFragment

class RetryAdapter(val listener: RetryFragment.OptionListenerHolder) : ListAdapter<RetryItem, RecyclerView.ViewHolder>(RetryItemDiffCallback()) {

    /**
     * The when is exhaustive over the sealed class, so a new RetryItem subtype fails to compile
     * until it gets a view type here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is RetryItem.PaymentOptionItem -> TYPE_PAYMENT_OPTION
        is RetryItem.DividerItem -> TYPE_DIVIDER
        is RetryItem.TextHeaderItem -> TYPE_TEXT_HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on the holder having been created for this position's view type. A holder
        // of any other class is left unbound.
        when (holder) {
            is PaymentMethodOptionRenderer -> {
                val item = getItem(position) as RetryItem.PaymentOptionItem
                // Option rows take the listener from getOptionListener() on each bind, while
                // header rows are bound with null.
                holder.bind(item.option, listener.getOptionListener())
            }
            is SectionDividerViewHolder -> {
                val item = getItem(position) as RetryItem.DividerItem
                holder.bind(item.divider)
            }
            is TextHeaderViewHolder -> {
                val item = getItem(position) as RetryItem.TextHeaderItem
                holder.bind(item.textHeader, null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_PAYMENT_OPTION -> return PaymentMethodOptionRenderer.PaymentOptionConfig.create(parent)
            TYPE_DIVIDER -> return SectionDividerViewHolder.SectionDividerViewHolderFactory.create(parent)
            TYPE_TEXT_HEADER -> return TextHeaderViewHolder.TextHeaderViewHolderFactory.create(parent)
        }
        // Reached only for a viewType none of the three constants match, which getItemViewType
        // never returns.
        throw ClassCastException("Unknown viewType $viewType")
    }

    companion object {
        private const val TYPE_PAYMENT_OPTION    = 1
        private const val TYPE_DIVIDER           = 2
        private const val TYPE_TEXT_HEADER       = 3
    }
}
