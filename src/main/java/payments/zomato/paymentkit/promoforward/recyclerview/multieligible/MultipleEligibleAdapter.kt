/*
 * Shows MultipleEligibleItem entries in a RecyclerView, with ListAdapter diffing each submitted
 * list through MultipleEligibleDiffCallback. Each item's subclass maps to an integer view type,
 * that type picks which holder to create, and binding casts the item back by the holder's class
 * before passing it its data plus a listener from the fragment's AdapterListeners. All three
 * methods must keep the same pairing of subclass, type code and holder, or the casts in binding
 * fail.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentMethodOptionRenderer
import payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider.SectionDividerViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderViewHolder

class MultipleEligibleAdapter(val listener: MultipleEligibleFragment.AdapterListeners) :
    ListAdapter<MultipleEligibleItem, RecyclerView.ViewHolder>(
        MultipleEligibleDiffCallback()
    ) {

  /**
   * Each code must match exactly one branch in both getItemViewType and onCreateViewHolder.
   */
  companion object {
    const val PAYMENT_OPTION_ITEM = 1
    const val DIVIDER_ITEM = 2
    const val TEXT_HEADER_ITEM = 3
    const val EXPANDED_PAYMENT_OPTION_ITEM = 4
  }

  override fun getItemViewType(position: Int): Int {
    // Exhaustive over the sealed subclasses, so a new subclass will not compile until it gets a
    // code here; for example, a TextHeaderItem at position 0 yields 3.
    return when (getItem(position)) {
      is MultipleEligibleItem.PaymentOptionItem -> PAYMENT_OPTION_ITEM
      is MultipleEligibleItem.DividerItem -> DIVIDER_ITEM
      is MultipleEligibleItem.TextHeaderItem -> TEXT_HEADER_ITEM
      is MultipleEligibleItem.ExpandedPaymentOptionItem -> EXPANDED_PAYMENT_OPTION_ITEM
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The holder's class stands in for the item type: a holder built for code 1 is a
    // PaymentMethodOptionRenderer, so its item is a PaymentOptionItem.
    when (holder) {
      is PaymentMethodOptionRenderer -> {
        val item = getItem(position) as MultipleEligibleItem.PaymentOptionItem
        holder.bind(item.option, listener.getPaymentOptionListener())
      }
      is SectionDividerViewHolder -> {
        val item = getItem(position) as MultipleEligibleItem.DividerItem
        holder.bind(item.divider)
      }
      is TextHeaderViewHolder -> {
        val item = getItem(position) as MultipleEligibleItem.TextHeaderItem
        // Text headers get null where the other holders get a listener.
        holder.bind(item.textHeader, null)
      }
      is ExpandablePaymentOptionViewHolder -> {
        val item = getItem(position) as MultipleEligibleItem.ExpandedPaymentOptionItem
        holder.bind(item.expandablePaymentOption, listener.getExpandableOptionListener())
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      PAYMENT_OPTION_ITEM ->
          PaymentMethodOptionRenderer.PaymentMethodOptionRendererFactory.create(parent)
      DIVIDER_ITEM -> SectionDividerViewHolder.SectionDividerViewHolderFactory.create(parent)
      TEXT_HEADER_ITEM -> TextHeaderViewHolder.TextHeaderViewHolderFactory.create(parent)
      EXPANDED_PAYMENT_OPTION_ITEM ->
          ExpandablePaymentOptionViewHolder.ExpandablePaymentOptionViewHolderFactory.create(parent)
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }
}
