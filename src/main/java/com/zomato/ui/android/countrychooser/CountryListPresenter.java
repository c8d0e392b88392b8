/*
 * Fetches the country list over Retrofit and moves the chooser screen between its loading, error
 * and content states, then turns the stored list into recycler rows. loadCountries shows the
 * loader and enqueues the request. On a usable response it stores the countries, builds a fresh
 * adapter with the unfiltered rows and attaches the scroll and search listeners; bad outcomes go
 * to onFailure. filterCountries reads the countries field, so it only works after a successful
 * load. The view is cast to CountryChooserActivity, so the presenter depends on that concrete
 * class.
 */
package com.zomato.ui.android.countrychooser;

import android.view.View;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.helpers.CollectionUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.crystal.data.ZomatoCrystalUtils;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

import retrofit2.Response;

public final class CountryListPresenter {

  public CountryChooserView view;
  /**
   * Null until the first successful response and replaced on each reload; filterCountries iterates
   * it without a null check.
   */
  public ArrayList<Country> countries;

  /**
   * Kept so a reload can remove the listener added by the previous load instead of stacking a
   * second one on the RecyclerView.
   */
  private HideKeyboardOnScrollListener scrollListener;

  public CountryListPresenter(CountryChooserView view) {
    this.view = view;
  }

  // helper method to filter countries based on query.
  public ArrayList<CustomRecyclerViewData> filterCountries(String query) {

    // The header row is always added first, so the result is never empty; callers must look for
    // CountryItemData entries to know whether anything matched.
    final ArrayList<CustomRecyclerViewData> filtered = new ArrayList<>();

    final HeaderRvData headerRvData = new HeaderRvData(
            ResourceHelper.getString(R.string.select_your_country), null);
    // Types 0 and 1 are the view types CountryAdapter.onCreateViewHolder switches on; any other
    // value makes it return null.
    headerRvData.setType(0);
    headerRvData.showSeparator = true;
    filtered.add(headerRvData);

    if (query != null) {
      for (Country country : countries) {
        // Case-insensitive substring match: for example, query "IND" matches "India" and
        // "Indonesia". An empty query matches every country, giving the same rows as null.
        if (country.getCountryName().toLowerCase().contains(query.toLowerCase())) {
          CountryItemData countryItemData =
                  new CountryItemData(
                          country.getCountryId(),
                          country.getCountryName(),
                          country.getCountryFlagUrl(),
                          country.getCountryIsdCode());
          countryItemData.setType(1);
          filtered.add(countryItemData);
        }
      }

    } else {
      // With a null query, every country is copied in the order the server sent it.
      for (Country country : countries) {
        CountryItemData countryItemData =
                new CountryItemData(
                        country.getCountryId(),
                        country.getCountryName(),
                        country.getCountryFlagUrl(),
                        country.getCountryIsdCode());
        countryItemData.setType(1);
        filtered.add(countryItemData);
      }
    }

    return filtered;
  }

  // load countries from server.
  public void loadCountries() {

    if (view != null) {
      CountryChooserActivity activity = (CountryChooserActivity) view;
      // Loading state: content is hidden and the state container shows only the loader, with the
      // no-content view switched off so a retry does not keep showing the earlier error.
      activity.binding.contentContainer.setVisibility(View.GONE);
      activity.binding.stateContainer.setVisibility(View.VISIBLE);
      NoContentView.setNoContentVisible(activity.binding.swipeRefreshLayout, false);
      activity.binding.loader.setVisibility(View.VISIBLE);
    }

    ((CountriesApi) ZomatoCrystalUtils.createRetrofitService(CountriesApi.class))
            .getCountriesByUrl(CountriesApi.BASE_URL)
            .enqueue(new ApiCallback<CountriesResponse>() {

              @Override
              public void onFailureImpl(retrofit2.Call<CountriesResponse> call, Throwable t) {
                if (view != null) {
                  CountryChooserActivity activity = (CountryChooserActivity) view;
                  activity.binding.contentContainer.setVisibility(View.GONE);
                  activity.binding.stateContainer.setVisibility(View.VISIBLE);
                  // Error state: content stays hidden and the loader is swapped for the no-content
                  // view.
                  NoContentView.setNoContentVisible(activity.binding.swipeRefreshLayout, true);
                  activity.binding.loader.setVisibility(View.GONE);
                }
              }

              @Override
              public void onResponseImpl(retrofit2.Call<CountriesResponse> call,
                                            Response<CountriesResponse> response) {

                // All three checks must pass, an HTTP success, a non-null body and the status
                // "success"; otherwise the call is passed to onFailure.
                if (response.isSuccessful() && response.body() != null) {
                  if ("success".equals(response.body().getStatus())) {

                    countries = response.body().getCountries();
                    if (CollectionUtils.isEmpty(countries)) {
                      // A null or empty list is treated like a bad response, although countries
                      // has already been overwritten with it.
                      onFailure(call, new Throwable("Invalid API response"));
                    } else if (view != null) {
                      CountryChooserActivity activity = (CountryChooserActivity) view;
                      activity.binding.contentContainer.setVisibility(View.VISIBLE);
                      activity.binding.stateContainer.setVisibility(View.GONE);
                      // A new adapter is created on every successful load, so a reload discards
                      // the previous adapter and its rows.
                      activity.adapter = new CountryAdapter(activity);
                      activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                      // Reaches the presenter through the activity's field; that field holds this
                      // same object, since onCreate assigns it before the first load.
                      activity.adapter.setData(activity.presenter.filterCountries(null));
                      activity.binding.recyclerView.setAdapter(activity.adapter);
                      if (scrollListener != null) {
                        activity.binding.recyclerView.removeOnScrollListener(scrollListener);
                      }
                      scrollListener = new HideKeyboardOnScrollListener(activity);
                      activity.binding.recyclerView.addOnScrollListener(scrollListener);
                      ZEditTextFinal searchEditText = activity.binding.searchEditText;
                      // The watcher is replaced on each load and enabled only once content exists,
                      // since it reads the presenter's countries and the activity's adapter, which
                      // are set just above.
                      searchEditText.textWatcher = new SearchTextWatcher(activity);
                      searchEditText.textWatcherEnabled = true;
                    }
                  } else {
                    onFailure(call, new Throwable("Invalid API response"));
                  }
                } else {
                  onFailure(call, new Throwable("Invalid API response"));
                }
              }
            });
  }
}
