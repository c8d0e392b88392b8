/*
 * Sets up a product listing screen: it installs the toolbar and its listener, places a
 * ProductListingBaseFragment in the frame container with the intent's extras as its arguments, and
 * registers fragment lifecycle callbacks. The toolbar listener sends one callback to back
 * navigation and the other to an analytics event followed by opening SearchListingActivity.
 * ProductListingModel carries the page's category, collection and merchant ids and names this
 * activity as its page class, and fromMap builds one from a loosely typed map.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.MultiTypeVmFactory
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.daldelia.quickdelivery.base.BaseBindingActivity
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.RemoteConfigCallback
import com.daldelia.quickdelivery.databinding.QdActivityPlpBinding
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.library.zomato.ordering.utils.commitFragment
import com.zomato.gamification.trivia.lobby.setupToolbarListener
import com.zomato.ui.atomiclib.utils.getActivityFromContext
import java.io.Serializable
import com.zomato.ui.atomiclib.utils.ViewUtils

class ProductListingActivity : BaseBindingActivity<QdActivityPlpBinding>() {

    /**
     * Created on first access through a factory that builds ProductListingViewModel with no
     * arguments; ViewModelProvider returns the same instance for this activity's store on later
     * lookups.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            MultiTypeVmFactory(ProductListingViewModel::class.java) { ProductListingViewModel() }
        ).get(ProductListingViewModel::class.java)
    }

    // Toolbar search bar: back navigates up, the search bar opens the search screen
    private val searchBarListener = object : RemoteConfigCallback {
        override fun onSuccess() {
            onBackPressed()
        }

        // The event name is both the tracked event and its only payload entry.
        override fun onError() {
            val map = hashMapOf<String, Any>(
                "event_name" to AnalyticsEvent.SearchBarClicked.event
            )
            // Any exception from tracking is caught and passed to the crash logger if one is set,
            // so a tracking failure never stops the search screen from opening below.
            try {
                map["event_name"]?.let {
                    AnalyticsManager.trackEvent(AnalyticsCoreEvent(it as String, map))
                }
            } catch (e: Exception) {
                AnalyticsInitializer.crashLogger?.logAndPrintException(e)
            }
            startActivity(Intent(ViewUtils.getActivityFromContext(this@ProductListingActivity),
                SearchListingActivity::class.java))
        }
    }

    override val bindingInflater: (LayoutInflater) -> QdActivityPlpBinding = QdActivityPlpBinding::inflate

    override fun setupViews() {
        setSupportActionBar(binding.includeToolbarSearch.toolbarContainer)
        with(binding.includeToolbarSearch) {
            rightIcon.isVisible = true

            setupToolbarListener(searchBarListener)
        }

        supportFragmentManager.commitFragment(
            fragment = ProductListingBaseFragment().apply {
                // Falls back to an empty Bundle when the intent has no extras, so the fragment
                // always gets non-null arguments.
                arguments = intent.extras ?: Bundle()
            },
            containerViewId = binding.frameContainer.id,
            fragmentStackMethod = FragmentStackMethod.REPLACE,
            addToStack = false
        )

        viewModel.filterModel.observe(this) { }

        viewModel.surveyPopupVisibility.observe(this) { }

        // Passing true makes the callbacks fire for nested child fragments too, not only for
        // fragments attached directly to this activity.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            ProductListingFragmentLifecycleCallbacks(this),
            true
        )
    }

    /**
     * The toolbar's up arrow goes through the same back handling, and returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every id is nullable, and Serializable lets the model travel inside an Intent or Bundle.
     */
    data class ProductListingModel(
        val primaryCategoryID: String?,
        val secondaryCategoryId: String?,
        val categoryID: String?,
        val collectionID: String?,
        val merchantID: String?,
    ) : Serializable, QDPageModel {
        override val clazz: Class<*>
            get() = ProductListingActivity::class.java
    }

    companion object {
        /**
         * Each key is read with a safe cast, so a missing key or a non-String value gives null
         * instead of throwing; for example {"l0_cat": "12", "cat": 7} gives primaryCategoryID "12"
         * and categoryID null.
         */
        fun fromMap(it: LinkedHashMap<String, Any?>) = ProductListingModel(
            primaryCategoryID = (it["l0_cat"] as? String),
            secondaryCategoryId = (it["l1_cat"] as? String),
            categoryID = (it["cat"] as? String),
            collectionID = (it["collection_id"] as? String),
            merchantID = (it["merchant_id"] as? String)
        )
    }
}
