/*
 * Shows the address confirmation page: the address list, a title strip and two buttons. onCreate
 * sets the layout and finds the views, then wires the toolbar's back to finish and attaches the
 * list. Next it gives each button its listener, observes the view model's LiveData and starts the
 * load with the deep link's "serviceable" extra. Every observed value comes from the view model's
 * single page result. The list, the bottom section and the toast stay null unless the load
 * succeeded. The title follows whatever data the result holds.
 */
package com.zomato.edition.confirmaddress

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.ViewClickDispatcher
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher as TitleObserver
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher as BottomSectionObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher as ListObserver

/**
 * Asks the user to confirm the address the card goes to: the address rows, a strip under them,
 * and a confirm (positive) and change (negative) button whose actions come from the page.
 * "serviceable" (from the deep link) is passed on to the page.
 */
class EditionConfirmAddressActivity : BaseActivity() {

    val viewModel: EditionConfirmAddressViewModel by lazy {
        ViewModelProvider(
            this,
            EditionConfirmAddressViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionConfirmAddressViewModel::class.java]
    }

    /** [viewModel], for the click handlers that read it through a call. */
    @JvmName("viewModelOf")
    fun getViewModel(): EditionConfirmAddressViewModel = viewModel

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // Reading adapter here creates it on first use; adapterProvider is already set by then,
        // because the lazy body runs only after construction.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(this, adapterProvider)).getRenderers())
    }

    /**
     * A lazy keeps the first lookup, so this must not be read before setContentView in onCreate.
     */
    val titleToolBar: Lazy<EditionToolbar> = lazy { findViewById(R.id.toolbar_edition_confirm_address) }
    val overlayLazy: Lazy<NitroOverlay<NitroOverlayData>> = lazy { findViewById(R.id.overlay_confirm_address) }
    /**
     * Set in onCreate; reading these earlier throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: ZTextView
    lateinit var btnPositive: ZButton
    lateinit var btnNegative: ZButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_confirm_address)
        titleView = findViewById(R.id.tv_confirm_address_title)
        btnPositive = findViewById(R.id.btn_confirm_address_positive)
        btnNegative = findViewById(R.id.btn_confirm_address_negative)
        titleToolBar.value.setInteraction(object : EditionToolbar.Interaction {
            override fun onBack() = finish()
        })
        // If the layout has no such list, the block is skipped and no rows are shown.
        findViewById<RecyclerView>(R.id.rv_confirm_address)?.apply {
            layoutManager = LinearLayoutManager(this@EditionConfirmAddressActivity)
            // Qualified because a plain adapter inside apply would mean the RecyclerView's own
            // adapter.
            adapter = this@EditionConfirmAddressActivity.adapter
        }
        btnPositive.setOnClickListener(ActionClickListener(this, 27))
        btnNegative.setOnClickListener(ViewClickDispatcher(this, ViewClickDispatcher.EDITION_CONFIRM_ADDRESS))

        // All five observers use the activity as owner, so they stop when it is destroyed. The
        // error overlay's retry calls fetchPage again with the last serviceable value.
        viewModel.overlayLD.observe(this, EditionCallbackDispatcher(this, 0))
        viewModel.itemsLD.observe(this, ListObserver(this, 4))
        viewModel.bottomSectionLD.observe(this, BottomSectionObserver(this, 8))
        viewModel.titleLD.observe(this, TitleObserver(this, 23))
        viewModel.toastLD.observe(this, LiveDataObserver(this, 9))
        // This runs on every onCreate, including after a configuration change. A null extra
        // requests the base URL; any other value is appended as the serviceable query parameter.
        viewModel.fetchPage(intent?.getStringExtra("serviceable"))
    }
}
