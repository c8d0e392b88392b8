/*
 * Recycler adapter for the chooser list, with two row kinds: view type 0 is the section header and
 * type 1 is a country row, matching the types set in CountryListPresenter.filterCountries. Rows
 * come from the items list held by the superclass and filled through setData. Each bound country
 * row gets a click listener that returns the chosen country to the activity.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.countrychooser.CountryChooserView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindingAdapters;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import unnamed.UiHelpers;

public final class CountryAdapter extends SexyAdapter
        implements CountryAdapterContract {


    /**
     * The activity that owns the list; CountryClickListener casts it back to
     * CountryChooserActivity to set the result and finish.
     */
    public CountryChooserView listener;

    public CountryAdapter(CountryChooserView listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final RecyclerView parent, int viewType) {

        switch (viewType) {
            case 1:
                return new CountryViewHolder(SexyAdapter.inflate(parent, R.layout.item_country_chooser), this);
            case 0:
                View headerView = SexyAdapter.inflate(parent, R.layout.item_header_layout);
                headerView.setPadding(
                    ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding),
                    0,
                    ResourceHelper.getDimensionPixelOffset(R.dimen.nitro_side_padding),
                    0);
                return new HeaderViewHolder(headerView);

            default:
                // Any view type other than 0 or 1 yields no holder, so every row must carry one of
                // these two types.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The casts below assume type-0 rows hold HeaderRvData and type-1 rows hold
        // CountryItemData, as filterCountries builds them.
        CustomRecyclerViewData data = (CustomRecyclerViewData) items.get(position);
        int i = getItemViewType(position);


        switch (i) {
            case 0: {

                HeaderRvData item = (HeaderRvData) data;
                ((HeaderViewHolder) viewHolder).bind(item);
                break;
            }
            case 1: {
                CountryItemData item = (CountryItemData) data;
                CountryViewHolder countryViewHolder = ((CountryViewHolder) viewHolder);
                ViewBindingAdapters.loadAdImage(item.getCountryFlagUrl(), countryViewHolder.flag);
                countryViewHolder.name.setText(item.getCountryName());
                // The ISD code is shown with a leading plus sign: for example, code 91 becomes
                // "+91".
                countryViewHolder.code.setText(UiHelpers.newStringBuilder("+").append(item.getCountryCode()).toString());
                // A new listener is set on each bind, so a recycled holder reports the country it
                // currently shows, not the one it showed before.
                countryViewHolder.root.setOnClickListener(new CountryClickListener(countryViewHolder, item));
                break;
            }
        }
    }
}
