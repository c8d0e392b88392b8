/*
 * Shows the offer wall from a view tree built in code: a header in an AppBarLayout scrolls away
 * above a RecyclerView inside a CoordinatorLayout, and a FrameLayout stacks a divider and a retry
 * overlay on top of both. onCreate builds the view model from the serialized init model and a
 * Retrofit service. onCreateView creates the views, and onViewCreated then wires the list, the
 * code field and the LiveData observers, so it relies on the nullable view fields already being
 * set. A card tap goes through one shared interaction, which offers the action to the view model
 * first.
 */
package com.library.zomato.ordering.offerwall.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zomato.commons.helpers.ResourceHelper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.offerwall.api.OfferWallService
import com.library.zomato.ordering.offerwall.view.promoview3.PromoView3Renderer
import com.library.zomato.ordering.offerwall.viewmodel.PromoViewModelV2
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import java.io.Serializable
import kotlin.math.abs

/**
 * The offer wall: the promos a cart can use, as cards, under a field to type a code. A card's
 * apply (or the typed code) goes back to the cart as the activity result. It is opened with the
 * cart's promo intent model under [PROMO_INIT_MODEL_INTENT_KEY].
 */
class PromoFragmentV2 : Fragment() {

    /**
     * Set in onCreate; reading it or promoViewModel before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PromoViewModelV2

    /** The same view model, under the name the apply-button click uses. */
    val promoViewModel: PromoViewModelV2
        get() = viewModel

    /**
     * Lazy, so requireActivity() runs only on first use, when the adapter's renderers are built in
     * onViewCreated after the fragment is attached.
     */
    private val interaction by lazy {
        object : SnippetInteractionProvider(requireActivity(), INTERACTION_SOURCE) {
            override fun onActionItemClicked(actionItemData: ActionItemData, isLongPress: Boolean) {
                // When resolveAction returns false, the action falls through to the provider's own
                // handle.
                if (!viewModel.resolveAction(null, actionItemData, null)) handle(actionItemData)
            }
        }
    }

    /**
     * Built once per fragment instance on first access in onViewCreated; both renderers share the
     * same interaction.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(listOf(OfferWallRenderer(interaction), PromoView3Renderer(interaction)))
    }

    /** The rows the list shows now. */
    val adapterData: List<UniversalRvData>
        get() = adapter.dataList

    var overlay: NitroOverlay<NitroOverlayData>? = null
    var secondarySearch: PromoCodeInputView? = null
    var caseApplied: ZTextView? = null
    var overlayEmptyStateTitle: ZTextView? = null
    /** A divider pinned over the list once the header has scrolled away. */
    var stickyView: View? = null
    var recyclerView: RecyclerView? = null

    val promoCodeEditText: EditText?
        get() = secondarySearch?.editText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The init model is null when there are no arguments or the key is absent, and it reaches
        // the factory unchanged. Scoping the provider to this fragment keeps the same view model
        // across configuration changes.
        val initModel = arguments?.getSerializable(PROMO_INIT_MODEL_INTENT_KEY)
        viewModel = ViewModelProvider(
            this,
            PromoViewModelV2.Factory(initModel, RetrofitHelper.createService(OfferWallService::class.java))
        ).get(PromoViewModelV2::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
        // Header (title, code field, applied-case message) scrolls away above the list.
        val header = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // Views are added in order, so the header reads top to bottom: title, code field, then the
        // applied message, which starts hidden.
        overlayEmptyStateTitle = ZTextView(context).also { header.addView(it, matchWrap()) }
        secondarySearch = PromoCodeInputView(context).also { header.addView(it, matchWrap()) }
        caseApplied = ZTextView(context).apply { visibility = View.GONE }.also { header.addView(it, matchWrap()) }
        val appBar = AppBarLayout(context)
        appBar.addView(header, AppBarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // With SCROLL_FLAG_SCROLL alone, the header scrolls off with the list and comes back
            // only when the list scrolls back to its top.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        })
        val list = RecyclerView(context).apply { clipToPadding = false }
        recyclerView = list
        val coordinator = CoordinatorLayout(context)
        coordinator.addView(appBar, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        coordinator.addView(list, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            // ScrollingViewBehavior places the list below the app bar and passes its scrolling to
            // the header.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        val root = FrameLayout(context)
        root.addView(coordinator, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The divider is added after the coordinator, so it draws over the list's top edge, and it
        // is one pico-spacing tall. It stays hidden until onAppBarOffsetChanged shows it.
        stickyView = View(context).apply {
            setBackgroundColor(ResourceHelper.getColor(R.color.sushi_grey_400))
            visibility = View.GONE
        }.also { root.addView(it, FrameLayout.LayoutParams(MATCH_PARENT, ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_pico))) }
        // The overlay is added last, so it covers every other view when shown.
        overlay = NitroOverlay<NitroOverlayData>(context).also {
            root.addView(it, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        appBar.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> onAppBarOffsetChanged(appBarLayout, verticalOffset) }
        )
        return root
    }

    private fun matchWrap() = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PromoFragmentV2.adapter
            itemAnimator = PromoItemAnimator()
            addItemDecoration(ItemDecorationProvider(PromoSpacingProvider(this@PromoFragmentV2)))
        }
        // A tap on the overlay reloads the page through retry.
        overlay?.setOverlayClickInterface { retry() }
        secondarySearch?.editText?.addTextChangedListener(PromoTextWatcher(this))
        secondarySearch?.setRightActionClickListener { onApplyClicked() }
        // Runs after the views are set, and the observers observe viewLifecycleOwner, so they are
        // removed with the view and not added twice when the view is rebuilt.
        observe()
    }

    private fun observe() {
        val owner = viewLifecycleOwner
        viewModel.headerLD.observe(owner, PromoViewObserver(this, 1))
        viewModel.applyLoadingLD.observe(owner, PromoViewObserver(this, 2))
        viewModel.overlayLD.observe(owner, PromoOverlayObserver(this, 1))
        viewModel.copyCodeLD.observe(owner, PromoEventObserver(this, 0))
        viewModel.searchBarLD.observe(owner, PromoEventObserver(this, 1))
        viewModel.promoUpdateLD.observe(owner, PromoEventObserver(this, 2))
        viewModel.appliedMessageLD.observe(owner, PromoListObserver(this, 1))
        // A null list means the page failed: the retry overlay is shown and the old rows stay.
        viewModel.itemsLD.observe(owner, PromoActionObserver(this, 1))
        viewModel.alertLD.observe(owner, PromoResultObserver(this, 0))
        viewModel.applyResultLD.observe(owner, PromoResultObserver(this, 1))
    }

    /** The apply action of the code field: applies the typed code unless one is being applied. */
    private fun onApplyClicked() {
        val text = promoCodeEditText?.text
        // TextUtils.isEmpty also covers a null Editable, so a missing or empty field applies
        // nothing and leaves the keyboard open.
        if (promoViewModel.isPromoApplyAllowed && !TextUtils.isEmpty(text)) {
            KeyboardHelper.hideKeyboard(activity)
            promoViewModel.onPromoCodeEntered(text.toString())
        }
    }

    /** The divider shows only once the header has fully scrolled away (and never on an empty list). */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // With no rows the divider keeps whatever visibility it last had.
        if (adapterData.isEmpty()) return
        val totalScrollRange = appBarLayout?.totalScrollRange ?: 0
        // With a scroll range of 240 px, an offset of -240 gives 1.0 and shows the divider, and
        // -120 gives 0.5 and hides it. A zero range counts as fully scrolled.
        val progress = if (totalScrollRange == 0) 1.0f else abs(verticalOffset.toFloat()) / totalScrollRange
        stickyView?.visibility = if (progress == 1.0f) View.VISIBLE else View.GONE
    }

    /** Loads the page again (the retry overlay's action). */
    fun retry() {
        viewModel.retry()
    }

    companion object {
        /**
         * onCreate reads the init model back under this same key.
         */
        const val PROMO_INIT_MODEL_INTENT_KEY = "PROMO_INIT_MODEL_INTENT_KEY"
        private const val INTERACTION_SOURCE = "key_interaction_source_offer_wall"

        @JvmStatic
        fun newInstance(initModel: Serializable?): PromoFragmentV2 = PromoFragmentV2().apply {
            // A null init model is stored as null, and the view model then gets null.
            arguments = Bundle().apply { putSerializable(PROMO_INIT_MODEL_INTENT_KEY, initModel) }
        }

        @JvmStatic
        fun newInstance(args: Bundle?): PromoFragmentV2 = PromoFragmentV2().apply { arguments = args }
    }
}
