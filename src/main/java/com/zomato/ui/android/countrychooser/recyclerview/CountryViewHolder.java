/*
 * Holds the views of one country row, looked up by id once when the row is inflated, plus the
 * adapter that created it so the click listener can reach the activity.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public final View root;
    public RoundedImageView flag;
    public ZTextView name;
    public ZTextView code;
    public CountryAdapterContract adapter;

    public CountryViewHolder(View view, CountryAdapterContract adapter) {
        super(view);
        // The child with id root inside the inflated row; this is the view that receives row
        // clicks.
        root = view.findViewById(R.id.root);
        flag = view.findViewById(R.id.flag);
        name = view.findViewById(R.id.country_name);
        code = view.findViewById(R.id.country_code);
        this.adapter = adapter;
    }
}
