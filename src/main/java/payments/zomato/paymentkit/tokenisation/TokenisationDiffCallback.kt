/*
 * Lets ListAdapter diff tokenisation lists. Rows match by getId, and matched rows are rebound only
 * when data class equality finds a change.
 */
package payments.zomato.paymentkit.tokenisation

import androidx.recyclerview.widget.DiffUtil

class TokenisationDiffCallback : DiffUtil.ItemCallback<TokenisationItem>() {

    override fun areItemsTheSame(oldItem: TokenisationItem, newItem: TokenisationItem): Boolean {
        return oldItem.getId() == newItem.getId()
    }

    override fun areContentsTheSame(oldItem: TokenisationItem, newItem: TokenisationItem): Boolean {
        return oldItem == newItem
    }
}
