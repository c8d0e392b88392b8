/*
 * Screen that lets the user pick a country from a list loaded from the server. onCreate builds the
 * binding, styles the search box, creates the presenter and starts the first load; the presenter
 * then fills the list and installs the search watcher. Pull-to-refresh reloads through the same
 * presenter call.
 */
package com.zomato.ui.android.countrychooser;

import android.os.Bundle;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.ui.android.baseClasses.BaseActivity;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.utils.ViewUtils;

public class CountryChooserActivity extends BaseActivity implements CountryChooserView {

    public static final int DEFAULT_MODE = 0;
    public CountryAdapter adapter;
    public CountryListPresenter presenter;
    public CountryChooserBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_chooser);

        // Back from the toolbar hides the keyboard before leaving the screen.
        setUpToolbar("", true, 0, v -> {
            KeyboardHelper.hideKeyboard(this);
            onBackPressed();
        });

        // The binding must exist before the presenter is created, because loadCountries and its
        // callbacks cast the view back to this activity and touch binding fields directly.
        binding = new CountryChooserBinding(findViewById(R.id.root));

        ViewUtils.setRoundedBackground(
            ResourceHelper.getDimension(R.dimen.corner_radius),
            ResourceHelper.getColor(R.color.color_background_new),
            binding.searchEditText);

        binding.swipeRefreshLayout.setOnRefreshListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadCountries();
                }
            });

        presenter = new CountryListPresenter(this);
        getIntent().getExtras();
        presenter.loadCountries();
    }
}
