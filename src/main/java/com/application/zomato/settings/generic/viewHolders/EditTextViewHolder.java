package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/** Holds an edit row; the row's layout (layout_zedittextfinal) is the field itself. */
public final class EditTextViewHolder extends RecyclerView.ViewHolder {

    public final ZEditTextFinal editText;

    public EditTextViewHolder(View itemView) {
        super(itemView);
        this.editText = (ZEditTextFinal) itemView;
    }
}
