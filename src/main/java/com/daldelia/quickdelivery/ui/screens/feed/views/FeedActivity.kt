/*
 * Hosts a FeedFragment in the container and drives the location header above it. setup checks that
 * the SDK is initialised, adds the fragment with the intent extras, fills the address title, and
 * refreshes that title on every app refresh emission. As the toolbar listener, it receives scroll
 * and meta events from the feed and passes each one to FeedToolbarUtils.animateSemiSolid with a
 * mode string and a ratio. onMetaChanged sets hasTransparentToolbar, which getToolbarHeight then
 * reads.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.activity.BaseViewBindingActivity
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.address.AddressHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.databinding.ActivityFeedBinding
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedToolbarHeightProvider
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedToolbarListener
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.data.FeedToolbarUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedActivity :
    BaseViewBindingActivity<ActivityFeedBinding>(), FeedToolbarListener,
    FeedToolbarHeightProvider {

    companion object

    /**
     * Only onMetaChanged sets this, and nothing here resets it to false, so it stays true once any
     * transparent meta arrives.
     */
    var hasTransparentToolbar: Boolean = false

    /**
     * Returns 0 until a transparent toolbar meta has been seen, and also while the header has not
     * been laid out yet.
     */
    override fun getToolbarHeight(): Int =
        if (hasTransparentToolbar) binding.locationHeader.root.height
        else 0

    override val bindingInflater: (LayoutInflater) -> ActivityFeedBinding = ActivityFeedBinding::inflate

    override fun setup() {
        val activity = this
        val ft = supportFragmentManager.beginTransaction()
        val extras = intent.extras

        // The check runs before commit, so an uninitialised SDK throws before any fragment is
        // added.
        if (!QuickDeliveryLib.isInitialised) {
            throw IllegalStateException("SDK not initialised Call init() before calling this method")
        }
        val fragment = FeedFragment()
        // The fragment always gets a non-null Bundle, even when the intent carries no extras.
        fragment.arguments = extras ?: Bundle()
        ft.replace(R.id.container, fragment)
        ft.commit()
        // Called once here so the header shows the current address before any refresh emission
        // arrives.
        updateAddressTitle()
        binding.apply {
            val statusBarColor = ResourceHelper.getColor(R.color.sushi_white)
            activity.window.statusBarColor = statusBarColor
            // The header and its back button get separate dispatchers with indexes 0 and 1; what
            // each index does is decided inside those classes.
            locationHeader.root.setOnClickListener(ViewClickListener(activity, 0))
            locationHeader.ivToolbarBack.setOnClickListener(CartViewClickDispatcher(activity, 1))
            LifecycleScopeUtils.getLifecycleScope(this@FeedActivity).launch {
                // collectLatest re-reads the address on every emission, so the title follows
                // address changes made elsewhere in the app.
                AppRefreshHelper.appRefreshFlow.collectLatest {
                    updateAddressTitle()
                }
            }
        }
    }

    /**
     * If there is no display line and either line is missing, title is null and the header keeps
     * its previous text. For example, first line "A" and second line "B" give "A - B".
     */
    fun updateAddressTitle() {
        val address = AddressHelper.locationAndAddress?.address
        // Falls back to "first line - second line" when no display line is available
        val title = address?.displayAddressLine
            ?: if (address?.addressLineFirst != null && address.addressLineSecond != null) {
                "${address.addressLineFirst} - ${address.addressLineSecond}"
            } else {
                null
            }
        title?.let {
            val textData = ZTextData.Companion.create(44, text = it)
            ViewUtils2.applyZTextDataDefaults(binding.locationHeader.locationTitle, textData)
        }
    }

    /**
     * Runs only when meta and layoutManager are both non-null and meta asks for a transparent
     * toolbar. The ratio divides the scroll offset by the height of the item at adapter position
     * 0. For example, offset 150 with height 300 gives 0.5, which is PARTIAL_SOLID, and offset 450
     * gives 1.5, which is SOLID.
     */
    override fun onScrolled(offset: Int, meta: FeedResponse.Meta?, theme: String?, layoutManager: GridLayoutManager?) {
        if (meta != null && layoutManager != null) {
            val firstPos = 0
            val firstVisibleView = layoutManager.findViewByPosition(firstPos)
            // findViewByPosition returns null once position 0 is scrolled off and recycled, so
            // that case falls to the fully solid branch.
            val heightStripVisible = firstVisibleView?.height
            if (meta.transparentToolbar) {
                if (heightStripVisible != null && heightStripVisible != 0) {
                    val scrollRatio = (offset.toFloat() / heightStripVisible)
                    // A ratio of exactly 1 still counts as PARTIAL_SOLID.
                    if (scrollRatio <= 1f) {
                        FeedToolbarUtils.animateSemiSolid(binding, scrollRatio, this, "PARTIAL_SOLID", meta, theme)
                    } else {
                        FeedToolbarUtils.animateSemiSolid(binding, scrollRatio, this, "SOLID", meta, theme)
                    }
                } else {
                    // A missing or zero-height first item skips the division and forces the solid
                    // state with ratio 1.
                    FeedToolbarUtils.animateSemiSolid(binding, 1f, this, "SOLID", meta, theme)
                }
            }
        }
    }

    override fun onMetaChanged(meta: FeedResponse.Meta?, theme: String?) {
        // A null meta, or a meta without transparentToolbar, leaves the toolbar and the flag
        // unchanged.
        meta?.let { meta ->
            val transparentToolbarMeta: FeedResponse.Meta? = meta.takeIf { it.transparentToolbar }
            transparentToolbarMeta?.let {
                hasTransparentToolbar = true
                FeedToolbarUtils.animateSemiSolid(binding, 0f, this, "DEFAULT", it, theme)
            }
        }
    }

    /**
     * A page model whose clazz always resolves to FeedActivity, carrying layoutId as data.
     */
    data class QuicklinkFeedModel(val layoutId : String?) : QDPageModel {
        override val clazz: Class<*>
            get() = FeedActivity::class.java
    }
}
