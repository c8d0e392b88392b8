/*
 * Lets ListAdapter match rows by RetryItem id, and redraw a matched row only when data-class
 * equality finds its wrapped data changed.
 */
package payments.zomato.paymentkit.retry.recyclerview

import androidx.recyclerview.widget.DiffUtil

class RetryItemDiffCallback : DiffUtil.ItemCallback<RetryItem>() {

    override fun areItemsTheSame(
        oldItem: RetryItem,
        newItem: RetryItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: RetryItem,
        newItem: RetryItem
    ): Boolean {
        return oldItem == newItem
    }
}
