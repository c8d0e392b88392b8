package com.application.zomato.settings.generic.viewHolders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.settings.generic.views.ChecklistItemView;

/**
 * Holds a checklist row. The row's layout (item_checklist) is the checklist view itself, or a
 * container that the view is put into.
 */
public final class ChecklistViewHolder extends RecyclerView.ViewHolder {

    public final ChecklistItemView checklist;

    public ChecklistViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof ChecklistItemView) {
            this.checklist = (ChecklistItemView) itemView;
        } else {
            this.checklist = new ChecklistItemView(itemView.getContext());
            ((ViewGroup) itemView).addView(this.checklist);
        }
    }
}
