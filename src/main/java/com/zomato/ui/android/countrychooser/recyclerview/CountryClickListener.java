/*
 * Click handler for a country row. It puts the country id and ISD code into a result Intent, sets
 * RESULT_OK on the chooser activity, hides the keyboard and finishes, which hands the choice back
 * to the screen that started the chooser.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.ui.android.countrychooser.CountryChooserActivity;

public final class CountryClickListener implements View.OnClickListener {

  public final CountryItemData country;
  public final CountryViewHolder holder;

  public CountryClickListener(CountryViewHolder holder, CountryItemData country) {
    this.holder = holder;
    this.country = country;
  }

  @Override
  public void onClick(View view) {
    CountryAdapterContract adapter = holder.adapter;
    CountryItemData item = this.country;
    // Reaches the activity through the holder's adapter, so it depends on that adapter being a
    // CountryAdapter whose listener is a CountryChooserActivity.
    CountryChooserActivity activity = (CountryChooserActivity)((CountryAdapter)adapter).listener;
    Intent intent = new Intent();
    intent.putExtra("country_id", item.getmCountryId());
    intent.putExtra("country_isd_code", item.getCountryCode());
    activity.setResult(Activity.RESULT_OK, intent);
    KeyboardHelper.hideKeyboard(activity);
    activity.finish();
  }
}
