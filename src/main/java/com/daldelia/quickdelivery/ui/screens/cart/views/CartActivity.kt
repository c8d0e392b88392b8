/*
 * Hosts the cart screen. setupToolbar binds the search toolbar and attaches a CartFragment to the
 * container, passing it the launching intent's extras as arguments. The toolbar back button and up
 * navigation both go to onBackPressed, while the search button starts SearchListingActivity. When
 * the alternatives sheet or the product detail sheet reports that it closed, the stored fragment
 * reference is used to make the cart's view model reload.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ClassProvider
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.daldelia.quickdelivery.base.BaseBindingActivity
import com.daldelia.quickdelivery.ui.screens.cart.views.ToolbarListener
import com.daldelia.quickdelivery.databinding.QdActivityCartCalvizoBinding
import com.daldelia.quickdelivery.ui.screens.alternatives.views.AlternativesBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.gamification.trivia.lobby.setTitle
import com.zomato.gamification.trivia.lobby.setToolbarListener
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CartActivity :
    BaseBindingActivity<QdActivityCartCalvizoBinding>(),
    ClassProvider,
    AlternativesBottomSheet.SheetListener,
    PDPBottomSheetFragment.DismissListener {

    /**
     * Set only in setupToolbar, so until then the sheet callbacks below find nothing to reload.
     */
    private var fragment: Fragment? = null

    override val bindingInflater: (LayoutInflater) -> QdActivityCartCalvizoBinding =
        QdActivityCartCalvizoBinding::inflate

    companion object {
    }

    override fun setupToolbar() {
        setSupportActionBar(binding.includeToolbarSearch.toolbarContainer as Toolbar)
        binding.includeToolbarSearch.setTitle(
            ResourceHelper.getString(R.string.qd_cart_title))
        binding.includeToolbarSearch.setToolbarListener(toolbarCallback)
        // Reuses a fragment already hosted in the container, so a recreated activity does not
        // add a second cart fragment over the restored one.
        fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment == null) {
            var bundle = intent.extras
            val cartFragment = CartFragment()
            // Uses an empty Bundle when the intent has no extras, so the fragment always gets
            // non-null arguments.
            bundle = bundle ?: Bundle()
            cartFragment.arguments = bundle
            OrderingUtils.commitFragment(supportFragmentManager, cartFragment, R.id.container)
            fragment = cartFragment
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Ignores clazz and builds a new provider with the TRACK_ORDER source, bound to this activity,
     * on every call; the cast to T is unchecked.
     */
    override fun <T : Any?> get(clazz: Class<T>): T = CalvizoSnippetInteractionProvider(
        CalvizoInteractionSources.TRACK_ORDER).apply { initActivity(this@CartActivity) } as T

    private val toolbarCallback = object : ToolbarListener {
        override fun onBackClicked() {
            onBackPressed()
        }

        override fun onSearchClicked() {
            startActivity(Intent(ViewUtils2.getActivityFromContext(this@CartActivity), SearchListingActivity::class.java))
        }
    }

    /**
     * Reloads the cart through the fragment's view model when the alternatives sheet closes; any
     * other fragment type in the container is left alone.
     */
    override fun onSheetDismissed() {
        if (fragment is CartFragment) {
            (fragment as CartFragment).cartViewModel.loadCart()
        }
    }

    /**
     * Does the same reload as onSheetDismissed, but it runs when the product detail sheet closes.
     */
    override fun reloadCartAfterPdp() {
        if (fragment is CartFragment) {
            (fragment as CartFragment).cartViewModel.loadCart()
        }
    }
}
