/*
 * Reads the shared address and its id from the launching intent, hands both to the view model, and
 * binds the view model's live values to the page. The close and save buttons only notify the view
 * model, and its closePage event decides how the page ends. A true value returns RESULT_OK with
 * the address text and id as extras, while any other value returns RESULT_CANCELED. Both paths
 * finish the page.
 */
package com.application.zomato.location.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.zomato.R;
import com.application.zomato.databinding.ActivitySaveShareAddressBinding;
import com.library.zomato.ordering.utils.SnippetRendererProvider;
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter;

/**
 * Offers to save an address another user shared. The intent carries the shared address
 * ({@link #EXTRA_SHARED_ADDRESS}) and the share's id ({@link #EXTRA_SHARED_ADDRESS_ID}); saving
 * answers RESULT_OK with the address, closing answers RESULT_CANCELED.
 */
public class SaveSharedAddressActivity extends AppCompatActivity {

    public static final String EXTRA_SHARED_ADDRESS = "shared_address";
    public static final String EXTRA_SHARED_ADDRESS_ID = "shared_address_id";

    @Nullable
    public ActivitySaveShareAddressBinding binding;

    /** The rows shown under the address. */
    @Nullable
    public UniversalAdapter adapter;

    private SaveSharedAddressViewModel viewModel;

    public SaveSharedAddressViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing intent or extra leaves the value null, and the view model then starts with the
        // address part hidden.
        String address = intent != null ? intent.getStringExtra(EXTRA_SHARED_ADDRESS) : null;
        String addressId = intent != null ? intent.getStringExtra(EXTRA_SHARED_ADDRESS_ID) : null;
        // The factory is used only when this activity has no view model yet, so after a recreation
        // the existing view model and its first address are kept.
        viewModel = new ViewModelProvider(this, new SaveSharedAddressViewModel.Factory(addressId, address))
                .get(SaveSharedAddressViewModel.class);

        ActivitySaveShareAddressBinding pageBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_save_share_address);
        binding = pageBinding;
        adapter = new UniversalAdapter(SnippetRendererProvider.getRenderers(null, null, null, null, null, false, false, this));
        pageBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pageBinding.recyclerView.setAdapter(adapter);

        pageBinding.closeButton.setOnClickListener(v -> viewModel.onCloseButtonClicked());
        pageBinding.saveButton.setOnClickListener(v -> viewModel.onSaveAddrButtonClicked());

        viewModel.getAddressText().observe(this, text -> pageBinding.addressText.setText(text));
        // Boolean.TRUE.equals treats a null value as false, which hides the container.
        viewModel.getShowAddress().observe(this, show ->
                pageBinding.addressContainer.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.getClosePage().observe(this, saved -> {
            if (Boolean.TRUE.equals(saved)) {
                Intent result = new Intent();
                // The result reuses the input extra keys, so the caller reads the address and id
                // back under the same names.
                result.putExtra(EXTRA_SHARED_ADDRESS, viewModel.getAddressText().getValue());
                result.putExtra(EXTRA_SHARED_ADDRESS_ID, viewModel.getSharedAddressId());
                setResult(RESULT_OK, result);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
