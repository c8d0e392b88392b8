/*
 * Hosts the promotions page: setupViews titles the shared toolbar, wires its callback and places a
 * PromotionsFragment into R.id.container. The toolbar callback either opens the search listing
 * screen or goes back, and the up arrow also goes back. PromotionsModel is the serializable page
 * model whose clazz names this activity as its screen.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.daldelia.quickdelivery.base.BaseBindingActivity
import com.daldelia.quickdelivery.common.RemoteConfigCallback
import com.daldelia.quickdelivery.databinding.QdActivityPromotionsBinding
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.setToolbarListener
import com.zomato.gamification.trivia.lobby.setToolbarTitle
import com.zomato.ui.atomiclib.utils.ViewUtils
import java.io.Serializable

class PromotionsActivity : BaseBindingActivity<QdActivityPromotionsBinding>() {

    companion object {
        const val PROMOTIONS_TAG = "promotions_fragment"
    }

    override val bindingInflater: (LayoutInflater) -> QdActivityPromotionsBinding = QdActivityPromotionsBinding::inflate

    override fun setupViews() {
        binding.includeToolbarSearch.setToolbarTitle(ResourceHelper.getString(R.string.qd_promotions_title))
        // onError starts SearchListingActivity from the activity resolved from this context, while
        // onSuccess acts exactly like the back button.
        binding.includeToolbarSearch.setToolbarListener(object : RemoteConfigCallback {
            override fun onError() {
                startActivity(
                    Intent(ViewUtils.getActivityFromContext(this@PromotionsActivity), SearchListingActivity::class.java)
                )

            }

            override fun onSuccess() {
                onBackPressed()
            }

        })
        // The fragment is created and committed only when the fragment manager holds none under
        // PROMOTIONS_TAG, so a repeat call of setupViews finds the existing one and adds nothing.
        if(supportFragmentManager.findFragmentByTag(PROMOTIONS_TAG) == null) {

            val fragment = PromotionsFragment()
            // Arguments start as an empty Bundle; no cart id or other value is passed to the
            // fragment here.
            fragment.arguments = Bundle()
            OrderingUtils.commitFragment(
                fragmentManager = supportFragmentManager,
                fragment = fragment,
                replaceViewId = R.id.container
            )
        }
    }

    /**
     * Up navigation is turned into a back press, and returning true tells the framework the event
     * was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * cartId is optional and defaults to null; clazz always returns PromotionsActivity's class,
     * tying this model to the screen it describes.
     */
    data class PromotionsModel(
        val cartId: String? = null
    ) : Serializable, QDPageModel{
        override val clazz: Class<*>
            get() = PromotionsActivity::class.java
    }
}
