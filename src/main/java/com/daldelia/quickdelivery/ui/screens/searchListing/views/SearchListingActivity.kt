package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.os.Bundle
import android.view.LayoutInflater
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.daldelia.quickdelivery.base.BaseBindingActivity
import com.daldelia.quickdelivery.databinding.QdActivitySearchListingBinding

/**
 * The product search page: hosts the search listing, which gets this activity's extras as its
 * arguments (its "model" extra, a [SearchListingModel], starts a search).
 */
class SearchListingActivity : BaseBindingActivity<QdActivitySearchListingBinding>() {

    override val bindingInflater: (LayoutInflater) -> QdActivitySearchListingBinding =
        QdActivitySearchListingBinding::inflate

    /** A listing restored with the activity is kept rather than added a second time. */
    override fun setupActionBarAndFragment() {
        if (supportFragmentManager.findFragmentByTag(SEARCH_LISTING_TAG) == null) {
            val fragment = SearchListingFragment().apply { arguments = intent.extras ?: Bundle() }
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment, SEARCH_LISTING_TAG)
                .commit()
        }
    }

    /** Opens the search page; a non-empty [query] is searched for at once. */
    data class SearchListingModel(val query: String? = null) : QDPageModel {
        override val clazz: Class<*>
            get() = SearchListingActivity::class.java
    }

    companion object {
        private const val SEARCH_LISTING_TAG = "search_listing"
    }
}
