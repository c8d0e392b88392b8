package com.application.zomato.settings.generic.viewHolders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.tablecell.ZListItem;

/**
 * Holds a list row. The row's layout (layout_list_item) is the list item view itself, or a
 * container that the view is put into.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {

    public final ZListItem listItem;

    public ListItemViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof ZListItem) {
            this.listItem = (ZListItem) itemView;
        } else {
            this.listItem = new ZListItem(itemView.getContext());
            ((ViewGroup) itemView).addView(this.listItem);
        }
    }
}
