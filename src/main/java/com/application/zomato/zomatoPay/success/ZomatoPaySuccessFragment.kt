/*
 * Lifecycle order matters here. onAttach picks the host, then onCreate builds the view model from
 * the fragment arguments. onCreateView lays a list with a hidden overlay on top. onViewCreated
 * wires the view model's title to the host and its item states to the list and overlay, then
 * starts the load. Each loading, success or error state resets the overlay from a fresh
 * NitroOverlayData.
 */
package com.application.zomato.zomatoPay.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayActionButtonRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayButtonRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayComposableRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayRatingRenderer
import com.application.zomato.zomatoPay.success.viewRenderer.ZomatoPayTextSnippetType3Renderer
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The pay success page, opened with a [ZomatoPaySuccessStarter] under "extra_starter": the rows of
 * the page, a loader while it loads and a retry page when it fails. Its host ([Listener]) shows the
 * page title. The buttons of its rows run their actions in the fragment's activity.
 */
class ZomatoPaySuccessFragment : BaseFragment(), ZomatoPayButtonRenderer.ItemUtility {

    /**
     * Resolved once in onAttach; the title observer forwards every title to it. onSuccessAction
     * has an empty default, so hosts may leave it out.
     */
    interface Listener {
        fun updateTitle(title: String)

        /** The page's success action, with the tab of the home screen to go back to. */
        fun onSuccessAction(contextParentTabValue: String) {}
    }

    /**
     * Assigned in onCreate; onViewCreated and the retry click read it, which the fragment
     * lifecycle orders after onCreate.
     */
    lateinit var viewModel: ZomatoPaySuccessViewModel

    var listener: Listener? = null

    /**
     * Lazy because its renderers take this fragment as their click handler. The composable
     * renderer is given the other renderers so it can draw rows nested inside a section card.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(SnippetRendererProvider.getRenderers(null, listOf(ZomatoPayButtonRenderer(this), ZomatoPayTextSnippetType3Renderer(), ZomatoPayActionButtonRenderer(this), ZomatoPayRatingRenderer(this))).let { rows ->
            // A section card holds the page's rows, drawn as the page draws them.
            rows + ZomatoPayComposableRenderer(rows)
        })
    }

    /**
     * Null until onCreateView; every use goes through ?., so calls before then do nothing.
     */
    var overlay: NitroOverlay<NitroOverlayData>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements Listener wins over the activity. If neither does,
        // title updates are dropped.
        listener = (parentFragment as? Listener) ?: (context as? Listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or foreign argument gives a null starter, and the request then carries no
        // "source".
        val starter = arguments?.getSerializable("extra_starter") as? ZomatoPaySuccessStarter
        // The provider keeps one view model per fragment across configuration changes. Once it
        // exists, the factory and its starter are not used again.
        viewModel = ViewModelProvider(this, ZomatoPaySuccessViewModel.Factory(starter))[ZomatoPaySuccessViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.titleLiveData.observe(viewLifecycleOwner) { title -> listener?.updateTitle(title) }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { value ->
            val resource = value as? Resource<*> ?: return@observe
            val overlayData = NitroOverlayData()
            overlayData.setSizeType(1)
            when (resource.status) {
                Resource.Status.LOADING -> overlayData.setOverlayType(NitroOverlayData.OVERLAY_TYPE_PROGRESS)
                Resource.Status.SUCCESS -> {
                    overlayData.setOverlayType(NitroOverlayData.OVERLAY_TYPE_NONE)
                    // Rows that are not UniversalRvData are filtered out before they reach the
                    // adapter.
                    adapter.submitList((resource.data as? List<*>)?.filterIsInstance<UniversalRvData>())
                }
                Resource.Status.ERROR -> {
                    overlayData.setOverlayType(NitroOverlayData.OVERLAY_TYPE_NO_CONTENT)
                    overlayData.setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                    // Retry reruns fetchData, which first posts loading, so the overlay switches
                    // to the progress state.
                    overlayData.setNcvRefreshClickListener { viewModel.repository.fetchData() }
                }
            }
            // The overlay covers the list in every state except success.
            overlay?.visibility = if (resource.status == Resource.Status.SUCCESS) View.GONE else View.VISIBLE
            overlay?.setItem(overlayData)
        }
        // Runs on every view creation, so coming back from the back stack reloads the page.
        viewModel.repository.fetchData()
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        // Clicks made while the fragment has no activity are ignored.
        activity?.let { resolveActionItem(it, actionItemData, null) }
    }
}
