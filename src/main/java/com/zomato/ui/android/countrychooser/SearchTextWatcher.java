/*
 * Re-filters the country list after each edit in the search box and switches between the list and
 * a no-results message. afterTextChanged asks the presenter for filtered rows, checks whether any
 * country row survived, sets visibility accordingly and passes a freshly filtered list to the
 * shared adapter.
 */
package com.zomato.ui.android.countrychooser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final CountryChooserActivity activity;

    public SearchTextWatcher(CountryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The header row is always present, so emptiness is judged by looking for a
        // CountryItemData rather than by the list size.
        final ArrayList<CustomRecyclerViewData> filtered =
            activity.presenter.filterCountries(s.toString());
        boolean containsCountry = false;
        for (CustomRecyclerViewData item : filtered) {
            if (item instanceof CountryItemData) {
                containsCountry = true;
                break;
            }
        }
        if (containsCountry) {
            activity.binding.recyclerView.setVisibility(View.VISIBLE);
            activity.binding.noResultsText.setVisibility(View.GONE);
        } else {
            activity.binding.noResultsText.setVisibility(View.VISIBLE);
            // The typed text fills the format placeholder of the string resource; for example,
            // typing "xyz" shows the message with "xyz" inserted.
            activity.binding.noResultsText.setText(
                String.format(ResourceHelper.getString(R.string.order_no_matching_results), s.toString()));
            activity.binding.recyclerView.setVisibility(View.GONE);
        }
        // The adapter is given a second list built by filterCountries from the same text and
        // stored countries, not the list checked above.
        activity.adapter.setData(activity.presenter.filterCountries(s.toString()));
        activity.adapter.notifyDataSetChanged();
    }
}
