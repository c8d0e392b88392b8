/*
 * Keeps one mutable row list that the screen replaces wholesale or edits by position, and maps
 * each row's type number to a layout. Address rows get their own holder, whose share, options and
 * button taps go to the screen through dispatcher objects carrying case numbers. Every other type
 * uses a plain holder. Binding chooses its work by the row's class, and for an address row with a
 * visible tooltip it posts a follow-up that runs after layout.
 */
package com.library.zomato.ordering.order.address.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.application.zomato.login.DispatchingClickListener
import com.library.zomato.ordering.location.search.ui.CaseDispatchRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.OnClickDispatcher
import com.library.zomato.ordering.order.address.ui.items.HeaderItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressInfoItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressItemTypes
import com.library.zomato.ordering.order.address.ui.viewholder.AddressTooltipViewHolder
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33

/**
 * The address book list of [activity] (UserAddressesActivity): the header, one row per saved
 * address (share opens the address sharing, options the edit/delete menu), the info tooltips
 * under an address (their pointer is lined up with the address row's arrow once it is laid out),
 * the separators and the "add address" footer.
 */
class AddressTooltipController(val activity: UserAddressAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The screen the list belongs to; it hears the row taps through the click dispatchers. */
    interface UserAddressAdapterListener : UserAddressesAdapter.Interaction

    /**
     * Public so the screen can read rows by position; changing it directly skips the notify calls
     * made by the methods below.
     */
    val data: ArrayList<CustomRecyclerViewData> = ArrayList()

    /**
     * Null leaves the list empty, and the whole list is redrawn because no diff is computed.
     */
    fun setData(items: List<CustomRecyclerViewData>?) {
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun getDataCount(): Int = data.size

    /**
     * A position outside the list (e.g. 5 on a 5-row list) is ignored instead of throwing;
     * otherwise only the removed row animates out.
     */
    fun removeItemAt(position: Int) {
        if (position !in data.indices) return
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Redraws the row at [position]. */
    fun refreshItem(position: Int) {
        if (position in data.indices) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The type comes from the row object, so each item class must set its type in init; binding
     * then goes by class, not by type.
     */
    override fun getItemViewType(position: Int): Int = data[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any unmatched type, including the separator type 4, gets the separator layout.
        val view: View = when (viewType) {
            UserAddressItemTypes.TYPE_HEADER -> inflater.inflate(R.layout.item_user_address_header, parent, false)
            // Returns its own holder early; the when's value is used only by the other types,
            // which share the holder built at the end.
            UserAddressItemTypes.TYPE_ADDRESS -> return AddressTooltipViewHolder(
                inflater.inflate(R.layout.item_user_address, parent, false)
            ).also { holder ->
                holder.shareView.text = ResourceHelper.getString(R.string.icon_font_share_droid)
                holder.optionsView.text = ResourceHelper.getString(R.string.icon_font_3_dot_horizontal)
                // Listeners are set once when the holder is created, not on each bind, and they
                // get the holder because a recycled holder is later bound to other rows.
                holder.shareView.setOnClickListener(ActionClickListener(holder, 26, activity))
                holder.optionsView.setOnClickListener(DispatchingClickListener(holder, 28, activity))
                holder.buttonView.setOnClickListener(com.library.zomato.ordering.menucart.views.ClickActionDispatcher(holder, 4, activity))
            }
            UserAddressItemTypes.TYPE_FOOTER -> inflater.inflate(R.layout.item_user_address_footer, parent, false).also {
                it.setOnClickListener(OnClickDispatcher(activity, 20))
            }
            // Built in code instead of inflated, so its full-width, wrap-height params are set
            // here.
            UserAddressItemTypes.TYPE_INFO -> ZImageTextSnippetType33(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> inflater.inflate(R.layout.item_user_address_separator, parent, false)
        }
        // Header, footer, info and separator rows keep no view references, so an anonymous holder
        // is enough.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A separator or footer row matches no branch and is left as it was created.
        when (val item = data[position]) {
            is HeaderItem -> (holder.itemView as? ZTextView)?.text = item.title
            is UserAddressItem -> (holder as? AddressTooltipViewHolder)?.let { vh ->
                vh.bind(item)
                // The info rows' pointer is placed once the arrow has its position.
                if (vh.tooltipView.visibility == View.VISIBLE) vh.itemView.post(CaseDispatchRunnable(this, 5, vh))
            }
            is UserAddressInfoItem -> (holder.itemView as? ZImageTextSnippetType33)?.setData(item.tooltip)
        }
    }
}
