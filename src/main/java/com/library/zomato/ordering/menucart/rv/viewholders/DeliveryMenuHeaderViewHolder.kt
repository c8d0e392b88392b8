package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.DeliveryMenuHeaderItemData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The delivery menu's header: up to three items side by side (the renderer hands each slot to
 * [bindHeaderItem]). An item shows its title, its subtitle (the display subtitle when there is
 * one) and its start image; tapping it is tracked and its click action goes to [interaction].
 */
class DeliveryMenuHeaderViewHolder(
    itemView: View,
    val interaction: DeliveryMenuHeaderListener?
) : RecyclerView.ViewHolder(itemView) {

    interface DeliveryMenuHeaderListener {
        fun onMenuHeaderButtonClicked(actionItemData: ActionItemData?)
    }

    /**
     * Binds [data] into the slot [view]. A slot without data is hidden, so fewer than three items
     * leave no empty slots; a missing slot view does nothing.
     */
    fun bindHeaderItem(data: DeliveryMenuHeaderItemData?, view: View?) {
        view ?: return
        if (data == null) {
            view.visibility = View.GONE
            view.setOnClickListener(null)
            return
        }
        view.visibility = View.VISIBLE
        ViewUtils2.setTextData(view.findViewById<TextView>(R.id.title), ZTextData.create(type = 23, textData = data.title))
        ViewUtils2.setTextData(
            view.findViewById<TextView>(R.id.subtitle),
            ZTextData.create(type = 12, textData = data.displaySubtitle ?: data.subtitle)
        )
        ViewUtils2.setImageData(view.findViewById<ImageView>(R.id.image), data.startImage)
        view.setOnClickListener {
            // The tap is tracked first; a null click action is still handed on.
            UiKitTracker.trackClick(data)
            interaction?.onMenuHeaderButtonClicked(data.clickAction)
        }
    }
}
