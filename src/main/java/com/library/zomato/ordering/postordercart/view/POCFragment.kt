/*
 * Shows the post order cart page: it binds its views, builds the list adapter, and observes the
 * view model's header, items, footer, confetti, overlay, action and API call streams, each through
 * a listener object that holds this fragment. The view model is created once per fragment through
 * ViewModelProvider, so it outlives view recreation and keeps its last values, while the views are
 * looked up again on every onViewCreated.
 */
package com.library.zomato.ordering.postordercart.view

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetListener2
import com.application.zomato.user.drawer.FragmentInsetsListener
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.library.zomato.ordering.menucart.views.LiveDataObserver
import com.library.zomato.ordering.postordercart.data.POCInitModel
import com.library.zomato.ordering.postordercart.viewmodel.POCViewModelImpl
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * The post order cart page (POCActivity hosts it, argument "init_model"): a collapsing header,
 * the curated snippets, footer buttons and a full-page confetti, all driven by POCViewModelImpl.
 */
class POCFragment : BaseFragment() {

    /**
     * Bound in onViewCreated from fragment_post_order_cart; reading any of these before that, for
     * example from an early callback, throws UninitializedPropertyAccessException.
     */
    lateinit var appBarLayout: AppBarLayout
    lateinit var headerContainer: FrameLayout
    lateinit var headerContainerOverlay: View
    lateinit var bgImage: ZImageView
    lateinit var footerImage: ZImageView
    lateinit var headerTitle: ZTextView
    lateinit var headerSubtitle1: ZTextView
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: LinearLayout
    lateinit var footerContainer: LinearLayout
    lateinit var fullPageConfettiView: ZLottieAnimationView
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    /**
     * Built anew in each onViewCreated, so a recreated view never reuses the previous view's
     * adapter.
     */
    lateinit var adapter: UniversalAdapter

    /**
     * Runs its posts on the UI thread; onDestroyView empties its queue.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** The header overlay blends from [startColor] (expanded) to [endColor] (collapsed). */
    val argbEvaluator = lazy { ArgbEvaluator() }
    /**
     * Lazy, so the colour is looked up on first use and not when the fragment is constructed.
     */
    val startColor: Int by lazy { ResourceHelper.getColor(R.color.color_transparent) }
    val endColor: Int by lazy { ResourceHelper.getColor(R.color.sushi_white) }

    /**
     * Cache for getPocViewModel; stays null until its first call.
     */
    private var pocViewModel: POCViewModelImpl? = null

    /**
     * ViewModelProvider keys the instance to this fragment, so after a configuration change it
     * returns the existing view model and the factory is not used again; the init model is null
     * when the "init_model" argument is missing or is not a POCInitModel.
     */
    fun getPocViewModel(): POCViewModelImpl = pocViewModel
        ?: ViewModelProvider(this, POCViewModelFactory(arguments?.getSerializable("init_model") as? POCInitModel))
            .get(POCViewModelImpl::class.java).also { pocViewModel = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_post_order_cart, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        headerContainer = view.findViewById(R.id.header_container)
        headerContainerOverlay = view.findViewById(R.id.header_container_overlay)
        bgImage = view.findViewById(R.id.bg_image)
        footerImage = view.findViewById(R.id.footer_image)
        headerTitle = view.findViewById(R.id.header_title)
        headerSubtitle1 = view.findViewById(R.id.header_subtitle1)
        recyclerView = view.findViewById(R.id.recycler_view)
        toolbar = view.findViewById(R.id.toolbar)
        footerContainer = view.findViewById(R.id.footer_container)
        fullPageConfettiView = view.findViewById(R.id.full_page_confetti)
        overlay = view.findViewById(R.id.overlay)

        // Obtained before the observers are attached, since they all read its streams; LiveData
        // replays each stream's latest value to them once the view lifecycle starts.
        val viewModel = getPocViewModel()
        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this))
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemDecorationProvider(POCSpacingProvider(this)))

        view.findViewById<View>(R.id.back_button).setOnClickListener(ActionClickListener(this, 7))
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener2(this, 3))
        view.setOnApplyWindowInsetsListener(FragmentInsetsListener(this, 2))

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack a second set on the same view model.
        viewModel.headerLD.observe(viewLifecycleOwner, LiveDataObserver(this, 12))
        viewModel.rvItemsLD.observe(viewLifecycleOwner, POCActionObserver(this, 1))
        viewModel.footerLD.observe(viewLifecycleOwner, POCObserver(this, 1))
        viewModel.confettiLD.observe(viewLifecycleOwner, POCMessageObserver(this, 1))
        viewModel.overlayLD.observe(viewLifecycleOwner, POCOverlayObserver(this, 1))
        viewModel.actionLD.observe(viewLifecycleOwner, POCObserver(this, 0))
        viewModel.apiCallLD.observe(viewLifecycleOwner, POCActionObserver(this, 0))

        // Fetches on a fresh start, or on restore when the view model holds no items; for example,
        // after a rotation with 5 items shown, savedInstanceState is set and count() is 5, so
        // nothing is fetched and the observers receive the kept values.
        if (savedInstanceState == null || viewModel.count() == 0) viewModel.loadPage()
    }

    /** Colours the status bar behind the header (transparent over the header image). */
    fun changeStatusBarTextColor(color: Int) {
        ViewUtils.setStatusBarColor(activity, color)
    }

    override fun onDestroyView() {
        // Queued callbacks are dropped before the views go away, so none of them reaches the views
        // of a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
