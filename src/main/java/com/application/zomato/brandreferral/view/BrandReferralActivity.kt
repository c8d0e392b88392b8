/*
 * Builds the view model from the deeplink's query params and wires its LiveData to toasts,
 * response handling, actions and the progress overlay. It starts the fetch only when loadingLD
 * holds no value yet. showContent is the path for a response with content: it hides the overlay,
 * adds BrandReferralFragment if it is missing, and then passes the content to the view model.
 */
package com.application.zomato.brandreferral.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.brandreferral.viewmodel.BrandReferralViewModel
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity
import com.zomato.ui.android.overlay.NitroOverlay

/**
 * The brand referral page: loads it (the deeplink's query params go along), then shows its content
 * in [BrandReferralFragment] and/or runs its action; with neither, the error overlay shows.
 */
class BrandReferralActivity : BaseAppCompatActivity() {

    var viewModel: BrandReferralViewModel? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_referral)
        nitroOverlay = findViewById(R.id.brand_referral_overlay)

        val uri = intent?.data
        val params = HashMap<String, String>()
        // For each query key, only its first value is kept; keys whose value is missing are
        // skipped.
        uri?.queryParameterNames?.forEach { key -> uri.getQueryParameter(key)?.let { params[key] = it } }
        // The factory runs only when this activity has no stored view model yet. After recreation
        // the existing instance, with its original params, is returned.
        val model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BrandReferralViewModel(params) as T
        })[BrandReferralViewModel::class.java]
        viewModel = model

        model.toastLD.observe(this, ObserverDispatcher(this, 0))
        model.responseLD.observe(this, ObserverDispatcher2(this, 0))
        // Actions are dropped once the activity is finishing or destroyed.
        model.actionLD.observe(this, Observer { action ->
            if (!isFinishing && !isDestroyed) UiKitProviderHolder.provider?.handleClickAction(this, action)
        })
        model.loadingLD.observe(this, Observer { loading ->
            if (loading == true) {
                nitroOverlay?.setItem(NitroOverlayData().apply {
                    overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
                    sizeType = 5
                })
            }
        })
        // A null loading value means no load has started in this view model, so a retained
        // instance is not fetched again.
        if (model.loadingLD.value == null) model.fetchPage()
    }

    /** Hides the overlay and shows the page's content in its fragment. */
    fun showContent(response: BrandReferralResponse) {
        // A response without content returns here and leaves the overlay as it is.
        val content = response.pageContentData ?: return
        nitroOverlay?.setItem(NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE })
        // The fragment is added only once. commitNow attaches it synchronously, before setContent
        // hands over the content.
        if (supportFragmentManager.findFragmentById(R.id.brand_referral_fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.brand_referral_fragment_container, BrandReferralFragment())
                .commitNow()
        }
        viewModel?.setContent(content)
    }
}
