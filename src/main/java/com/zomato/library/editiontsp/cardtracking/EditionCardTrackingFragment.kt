/*
 * Shows the card tracking page as a grid list, with a footer title, a submit button and an
 * overlay. The view model is built lazily on a repository over the Retrofit EditionApiService.
 * onViewInflated finds the views, wires the adapter and layout manager, subscribes observer
 * objects to each of the view model's LiveData, and only then requests the page details. Host
 * callbacks are picked up in onAttach and cleared in onDetach. The observers reach the views
 * through the public getters, which stay null until the view is inflated.
 */
package com.zomato.library.editiontsp.cardtracking

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.activities.ViewClickDispatcher
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.cardsuccess.CardSuccessResultObserver
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.dashboard.views.EditionDashboardFragment
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.scrollToTop
import com.zomato.ui.lib.data.interfaces.GoToTopLevelListener
import com.zomato.ui.lib.utils.ParentFragmentInteraction
import com.zomato.ui.lib.utils.ParentFragmentListener
import com.zomato.ui.lib.utils.StateLiveDataProvider

class EditionCardTrackingFragment : LazyStubFragment(), GoToTopLevelListener {
    companion object {
        /**
         * Resolved once from dimension resources the first time the companion is used, so they do
         * not follow later configuration changes.
         */
        val SIZE_54: Int = ResourceHelper.getDimensionPixelSize(R.dimen.size_54)
        val SIZE_52: Int = ResourceHelper.getDimensionPixelSize(R.dimen.size_52)

        /**
         * Always given an empty arguments bundle, so arguments is non-null from creation.
         */
        fun newInstance(): EditionCardTrackingFragment = EditionCardTrackingFragment().apply { arguments = Bundle() }
    }

    /**
     * Created on first access and captures activity at that moment, so it must not be read before
     * the fragment is attached; onViewInflated is normally the first reader.
     */
    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            EditionRendererHelper(EditionAdapterHelper(activity, CardTrackingAdapterProvider(this))).getRenderers(),
        )
    }
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes. The factory is used only when no instance exists yet.
     */
    val viewModel: EditionCardTrackingViewModel by lazy {
        EditionCardTrackingViewModel.Companion.Factory(
            EditionCardTrackingRepository(RetrofitHelper.createService(EditionApiService::class.java)),
        )
            .let { ViewModelProvider(this, it) }[EditionCardTrackingViewModel::class.java]
    }
    var listener: EditionInteractionListener? = null
    /**
     * The host's state LiveData; uiObserver remembers the observer put on it so that onDetach can
     * remove it.
     */
    private var stateLiveData: LiveData<Boolean>? = null
    private var uiObserver: CardTrackingUiObserver<Boolean>? = null
    private var parentInteraction: ParentFragmentInteraction? = null
    private var parentListener: ParentFragmentListener? = null
    private var trackingContainer: FrameLayout? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null

    /** The page's overlay, for the observers that show loading and errors on it. */
    val nitroOverlay: NitroOverlay<NitroOverlayData>?
        get() = overlay

    /** The page's adapter, for the renderers and span providers that read its items. */
    @JvmName("adapterOf")
    fun getAdapter(): UniversalAdapter = adapter
    private var recyclerView: RecyclerView? = null
    private var footerText: ZTextView? = null
    private var button: ZButton? = null

    /** Gives the height of the host's bottom bar, kept clear under the page. */
    interface BottomBarProvider {
        fun getBottomBarHeight(): Int
    }

    /** The host's bottom bar and bottom inset, when the host gives them. */
    var bottomBarProvider: BottomBarProvider? = null
    var insetProvider: EditionDashboardFragment.BottomInsetProvider? = null

    /** The page's submit button, footer title and content container, for the observers. */
    val submitButton: ZButton?
        get() = button
    val titleTextView: ZTextView?
        get() = footerText
    val contentContainer: FrameLayout?
        get() = trackingContainer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each host interface is optional, and a host that does not implement one leaves its field
        // null.
        listener = context as? EditionInteractionListener
        stateLiveData = (context as? StateLiveDataProvider)?.getStateLiveData()
        parentInteraction = getFromParent(ParentFragmentInteraction::class.java)
        parentListener = getFromParent(ParentFragmentListener::class.java)
        bottomBarProvider = context as? BottomBarProvider
        insetProvider = context as? EditionDashboardFragment.BottomInsetProvider
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the state observer before the reference is dropped, so the host's LiveData stops
        // holding an observer bound to this fragment.
        uiObserver?.apply { stateLiveData?.removeObserver(this) }
        listener = null
        stateLiveData = null
        parentInteraction = null
        parentListener = null
        bottomBarProvider = null
        insetProvider = null
    }

    /**
     * Scrolls the list to the top when the host asks and returns whatever scrollToTop reports.
     */
    override fun goToTopLevel(): Boolean = recyclerView.scrollToTop(adapter)

    override fun getLayoutResourceId(): Int = R.layout.fragment_edition_generic

    override fun shouldShowAerobarInFragment(): Boolean = false

    override fun onViewInflated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Looked up again on every inflation; the getters above read these fields.
        trackingContainer = view.findViewById(R.id.fl_card_tracking_container)
        overlay = view.findViewById(R.id.overlay_edition_generic)
        recyclerView = view.findViewById(R.id.rv_edition_generic)
        footerText = view.findViewById(R.id.tv_edition_footer_generic)
        button = view.findViewById(R.id.btn_edition_generic)
        button?.apply { setOnClickListener(ViewClickDispatcher(this@EditionCardTrackingFragment, 11)) }
        recyclerView?.apply {
            adapter = this@EditionCardTrackingFragment.adapter
            // Spacing comes from EditionCardTrackingSpacingConfiguration, and each item's span
            // from CardTrackingItemProvider, which reads through this fragment.
            addItemDecoration(ItemDecorationProvider(EditionCardTrackingSpacingConfiguration()))
            layoutManager =
                SpanLayoutConfigGridLayoutManager(
                    this@EditionCardTrackingFragment.context,
                    itemSpanProvider = CardTrackingItemProvider(this@EditionCardTrackingFragment),
                )
        }
        // Every observer is bound to viewLifecycleOwner, so each one stops when the view is
        // destroyed and the next inflation subscribes fresh ones without duplicates.
        viewModel.run {
            pageListLD.observe(viewLifecycleOwner, CardTrackingPageObserver(this@EditionCardTrackingFragment, 0))
            overlayLD.observe(viewLifecycleOwner, CardTrackingMessageObserver(this@EditionCardTrackingFragment, 0))
            bottomSectionLD.observe(viewLifecycleOwner, CardTrackingUiObserver(this@EditionCardTrackingFragment, 0))
            pageTitleLD.observe(
                viewLifecycleOwner,
                ObserverDispatcher(
                    this@EditionCardTrackingFragment,
                    3,
                ),
            )
            toolbarLD.observe(viewLifecycleOwner, CardSuccessResultObserver(this@EditionCardTrackingFragment, 10))
            cardActivationShortcutFlowLD.observe(
                viewLifecycleOwner,
                EditionCallbackDispatcher(
                    this@EditionCardTrackingFragment,
                    10,
                ),
            )
            otpTrigger.observe(viewLifecycleOwner, CardTrackingPageObserver(this@EditionCardTrackingFragment, 1))
            toastLD.observe(viewLifecycleOwner, CardTrackingMessageObserver(this@EditionCardTrackingFragment, 1))
            // Unlike the others, this observer goes on the host's state LiveData and is kept so
            // onDetach can remove it. When the host gave no state LiveData, it is created but
            // never subscribed.
            uiObserver =
                CardTrackingUiObserver<Boolean>(
                    this@EditionCardTrackingFragment,
                    1,
                ).apply { stateLiveData?.observe(viewLifecycleOwner, this) }
            // Requested after all observers are in place, so the first results reach the views.
            getPageDetails()
        }
    }
}
