/*
 * Tells ListAdapter that two entries are the same item when their ids match, whatever their
 * subclass, and that their content is unchanged when the data classes are equal, which compares
 * the wrapped value.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import androidx.recyclerview.widget.DiffUtil

class MultipleEligibleDiffCallback : DiffUtil.ItemCallback<MultipleEligibleItem>() {

  override fun areItemsTheSame(
      oldItem: MultipleEligibleItem,
      newItem: MultipleEligibleItem
  ): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(
      oldItem: MultipleEligibleItem,
      newItem: MultipleEligibleItem
  ): Boolean {
    return oldItem == newItem
  }
}
