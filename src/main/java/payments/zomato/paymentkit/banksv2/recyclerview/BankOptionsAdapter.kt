/*
 * Builds each bank row in code as a padded vertical layout with a name line and a subtitle line.
 * The list is diffed by bank id, so submitting a new filtered list changes only the rows that
 * differ. Each bind attaches a click listener that passes that row's bank to the supplied
 * callback.
 */
package payments.zomato.paymentkit.banksv2.recyclerview

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import payments.zomato.paymentkit.banks.ZBank

/** The rows of the bank list: each bank's name and subtitle; a tap goes to [onBankClicked]. */
class BankOptionsAdapter(private val onBankClicked: (ZBank) -> Unit) :
    ListAdapter<ZBank, BankOptionsAdapter.BankViewHolder>(DIFF) {

    class BankViewHolder(val root: LinearLayout, val name: TextView, val subtitle: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val context = parent.context
        /**
         * Converts 16 dp to pixels; at density 2.0 this gives 32 px, and toInt drops any fraction.
         */
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // These rows are children of a RecyclerView, so they take its LayoutParams: full
            // width, with the height wrapping the text.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context)
        val subtitle = TextView(context)
        root.addView(name)
        root.addView(subtitle)
        return BankViewHolder(root, name, subtitle)
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank = getItem(position)
        holder.name.text = bank.name
        holder.subtitle.text = bank.subtitle
        // Visibility is set both ways because holders are reused, so a row without a subtitle must
        // not keep a space and one with a subtitle must not stay hidden.
        holder.subtitle.visibility = if (bank.subtitle.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        // The listener is replaced on each bind and captures this row's bank, so a reused holder
        // reports the bank it shows now.
        holder.root.setOnClickListener { onBankClicked(bank) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ZBank>() {
            override fun areItemsTheSame(oldItem: ZBank, newItem: ZBank) = oldItem.id == newItem.id
            // Contents compare only the fields the row shows, so a change in any other field does
            // not rebind the row.
            override fun areContentsTheSame(oldItem: ZBank, newItem: ZBank) =
                oldItem.id == newItem.id && oldItem.name == newItem.name && oldItem.subtitle == newItem.subtitle
        }
    }
}
