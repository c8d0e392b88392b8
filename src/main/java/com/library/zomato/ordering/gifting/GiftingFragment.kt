/*
 * Builds the gifting page's views in code and ties them to a GiftingViewModel taken from this
 * fragment's ViewModelProvider, made from the arguments that newInstance puts in the bundle.
 * onCreateView stacks three layers in one FrameLayout: a vertical column (billboard, list, bottom
 * button), then the retry overlay, then the shimmer. onViewCreated observes the view model's five
 * live data with the view's lifecycle and starts the first fetch only when no page is held yet.
 * showContactPermissionRationale asks for the contacts permission only after the user accepts its
 * dialog.
 */
package com.library.zomato.ordering.gifting

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zpl.ObserverDispatcher
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.LiveDataObserver
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.utils.RendererProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The gifting page of the ordering flow: a billboard image over the page's rows, the bottom
 * button, and the overlay shown while the page loads or failed (its retry fetches again). Opened
 * with the page's url ([KEY_PAGE_URL]) and the flow's contextual params ([KEY_CONTEXTUAL_PARAMS]).
 */
class GiftingFragment : Fragment() {

    /**
     * Set only in onCreateView; reading any of these lateinit views before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billBoardContainer: FrameLayout
    lateinit var billBoardLayout: FrameLayout
    lateinit var billboardImage: ImageView
    lateinit var bottomButton: ZButton
    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>
    /** Covers the page while it loads. */
    lateinit var shimmerView: ShimmerView
    /**
     * Built in onCreateView with the renderers for this page's view model; null until then.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Lazy, so the arguments are read on first use, which onCreateView forces when it builds the
     * adapter's renderers. ViewModelProvider calls the factory only when no GiftingViewModel is
     * stored for this fragment yet, so after a rotation the stored one comes back with its fetched
     * page.
     */
    val viewModel: GiftingViewModel by lazy {
        ViewModelProvider(
            this,
            GiftingViewModel.Factory(
                arguments?.getString(KEY_PAGE_URL),
                arguments?.getSerializable(KEY_CONTEXTUAL_PARAMS) as? GiftingContextualParamsData
            )
        ).get(GiftingViewModel::class.java)
    }

    /**
     * The root is a FrameLayout, so later children draw over earlier ones: the shimmer over the
     * overlay, and the overlay over the column.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        billBoardContainer = FrameLayout(context)
        // Starts hidden, so the billboard takes no height until it is made visible.
        billBoardLayout = FrameLayout(context).apply { visibility = View.GONE }
        billboardImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        billBoardLayout.addView(billboardImage, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        billBoardContainer.addView(billBoardLayout)
        column.addView(billBoardContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Height 0 with weight 1 lets the list take whatever height the billboard and the button
        // leave, which keeps the button at the bottom.
        column.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        bottomButton = ZButton(context)
        column.addView(bottomButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        parentOverlay = NitroOverlay(context)
        parentOverlay.setOverlayClickInterface { _: NitroOverlayData? -> viewModel.fetchPage() }
        root.addView(parentOverlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Hidden at first and added last, so once shown it covers both the column and the overlay.
        shimmerView = ShimmerView(context).apply { visibility = View.GONE }
        root.addView(shimmerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        adapter = UniversalAdapter(RendererProvider.getRenderers(viewModel))
        recyclerView.adapter = adapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view's lifecycle owner rather than the fragment drops these observers
        // when the view is destroyed, so a view rebuilt from the back stack does not collect a
        // second set.
        val owner = viewLifecycleOwner
        viewModel.pageResponseLD.observe(owner, ObserverDispatcher(this, 24))
        viewModel.itemsLD.observe(owner, ScreenEventObserver(this, 18))
        viewModel.overlayLD.observe(owner, ObserverCallbackRouter(this, 23))
        viewModel.contactPermissionRationaleLD.observe(owner, LiveDataObserver(this, 22))
        viewModel.loadingLD.observe(owner, ZplCallbackDispatcher(this, 19))
        // Fetches only when the view model holds no page, so a rebuilt view with a kept view model
        // reuses the page instead of asking for it again.
        if (viewModel.pageResponseLD.value == null) viewModel.fetchPage()
    }

    /** Says why the page wants the contacts (to pick whom the gift is for), then asks for them. */
    fun showContactPermissionRationale(message: String?) {
        // Returns without a dialog when the fragment is not attached, or when the message is null
        // or empty.
        val context = context ?: return
        if (message.isNullOrEmpty()) return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(ResourceHelper.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // The answer arrives in this fragment's onRequestPermissionsResult with
                // REQUEST_CODE_CONTACTS.
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), REQUEST_CODE_CONTACTS)
            }
            .setNegativeButton(ResourceHelper.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        const val KEY_PAGE_URL = "page_url"
        const val KEY_CONTEXTUAL_PARAMS = "contextual_params"
        private const val REQUEST_CODE_CONTACTS = 1201

        @JvmStatic
        fun newInstance(pageUrl: String?, contextualParams: GiftingContextualParamsData?): GiftingFragment =
            GiftingFragment().apply {
                // The url and params go in the arguments bundle, so they survive the fragment
                // being recreated.
                arguments = Bundle().apply {
                    putString(KEY_PAGE_URL, pageUrl)
                    putSerializable(KEY_CONTEXTUAL_PARAMS, contextualParams)
                }
            }
    }
}
