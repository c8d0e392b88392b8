/*
 * ListAdapter that gives each row object a view type by its class and creates the matching holder.
 * It binds by holder class, with the item cast to the type that picked that holder.
 * getItemViewType and onBindViewHolder must stay in step, because a holder paired with another
 * item class fails the cast. When diffing, rows of the same class with the same id count as the
 * same row, and equals then decides whether that row is bound again.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsCallbacks
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.DividerData
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

/**
 * The rows of a payment options page: section headers, payment options, expandable (input) options,
 * section footers and dividers, each bound with the listener [callbacks] gives for its type. Rows of
 * any other type take no space.
 */
class PaymentOptionsAdapter(private val callbacks: PaymentOptionsCallbacks?) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any class not listed, for example a String, gets TYPE_NONE.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TextHeaderData -> TYPE_HEADER
        is PaymentOption -> TYPE_OPTION
        is ExpandablePaymentOption -> TYPE_EXPANDABLE
        is SectionFooterData -> TYPE_FOOTER
        is DividerData -> TYPE_DIVIDER
        else -> TYPE_NONE
    }

    /**
     * TYPE_NONE gets a bare View with no content, and onBindViewHolder has no branch for it, so
     * such rows show nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_HEADER -> TextHeaderViewHolder.create(parent)
        TYPE_OPTION -> PaymentMethodOptionRenderer.create(parent)
        TYPE_EXPANDABLE -> ExpandablePaymentOptionViewHolder.ExpandablePaymentOptionViewHolderFactory.create(parent)
        TYPE_FOOTER -> SectionFooterRenderer.create(parent)
        TYPE_DIVIDER -> SectionDividerViewHolder.SectionDividerViewHolderFactory.create(parent)
        else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatches on the holder's class, not the view type. A null callbacks hands every row a
        // null listener.
        when (holder) {
            is TextHeaderViewHolder -> holder.bind(item as TextHeaderData, callbacks?.textHeaderCallback())
            is PaymentMethodOptionRenderer -> holder.bind(item as PaymentOption, callbacks?.paymentOptionCallback())
            is ExpandablePaymentOptionViewHolder ->
                holder.bind(item as ExpandablePaymentOption, callbacks?.expandableOptionCallbacks())
            is SectionFooterRenderer -> holder.bind(item as SectionFooterData, callbacks?.sectionFooterCallback())
            is SectionDividerViewHolder -> holder.bind(item as DividerData)
        }
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so a new row
     * type needs a distinct value used in both places.
     */
    private companion object {
        const val TYPE_NONE = 0
        const val TYPE_HEADER = 1
        const val TYPE_OPTION = 2
        const val TYPE_EXPANDABLE = 3
        const val TYPE_FOOTER = 4
        const val TYPE_DIVIDER = 5

        /** Rows are the same row when they are the same type with the same row id. */
        val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem.javaClass == newItem.javaClass && rowId(oldItem) == rowId(newItem)

            // The lint rule is suppressed because items are typed Any. Each row class's own equals
            // decides whether a matched row is bound again, so a class without value equality is
            // rebound whenever a new instance replaces it.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            // Rows of any other class use the object itself as the id, so they only match an equal
            // object. Two PaymentOption rows with id "1", one old and one new, count as the same
            // row, and areContentsTheSame then compares them.
            fun rowId(item: Any): Any? = when (item) {
                is TextHeaderData -> item.id
                is PaymentOption -> item.id
                is ExpandablePaymentOption -> item.id
                is SectionFooterData -> item.id
                is DividerData -> item.id
                else -> item
            }
        }
    }
}
