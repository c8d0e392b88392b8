/*
 * Hosts the onboarding page: a grid RecyclerView fed by a UniversalAdapter whose renderers share
 * one OnboardingRendererHost, plus an accept bar, a top submit button, a floating button, a dialog
 * and a NitroOverlay for loading and errors. onViewInflated binds the views first, then sets up
 * the list and reads the card type and source that newInstance stored in the arguments. It then
 * registers observers on the view model's LiveData, and only after that starts the fetch. Each
 * emission of the repository's onboarding data is mapped into list rows, loader state, error state
 * and button texts. The companion helpers take the fragment as a parameter, so listeners and
 * observers can call them.
 */
package com.zomato.edition.onboarding.views

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.edition.onboarding.models.EditionOnboardingResponse
import com.zomato.edition.onboarding.viewmodels.EditionOnboardingViewModel
import com.zomato.edition.onboarding.views.viewrenderers.EditionCashbackSliderVR
import com.zomato.edition.onboarding.views.viewrenderers.OnboardingBenefitsVR
import com.zomato.edition.onboarding.views.viewrenderers.OnboardingHeaderVR
import com.zomato.edition.onboarding.views.viewrenderers.OnboardingInfoVR
import com.zomato.edition.onboarding.views.viewrenderers.OnboardingSelectionVR
import com.zomato.library.editiontsp.EditionCardType
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.viewrenderers.EditionBannerVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionButtonVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionCardVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionCheckboxVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionHeaderVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionImageVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionSectionVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionSeparatorVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionSpacingVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionSubtitleVR
import com.zomato.library.editiontsp.misc.viewrenderers.EditionTitleVR
import com.zomato.library.editiontsp.misc.views.EditionDialogView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.GoToTopHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimationHelper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GridListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.VerticalListVR
import com.zomato.ui.lib.data.interfaces.GoToTopLevelProvider
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ButtonSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.InfoSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ListSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetVR
import kotlin.jvm.internal.Ref

class EditionOnboardingFragment : LazyStubFragment(), GoToTopLevelProvider {

    // views
    private var recyclerView: RecyclerView? = null

    /**
     * Accept bar, shown and hidden only through setAcceptButtonVisible; its label comes from
     * acceptButtonText of each onboarding emission.
     */
    private var acceptButtonLayout: LinearLayout? = null
    private var acceptButtonText: ZTextView? = null

    /**
     * Top button whose click does not run an action of its own; it forwards a click to the card
     * row's button through findEditionCardButton.
     */
    private var submitButton: ZButton? = null

    private var floatingButtonLayout: LinearLayout? = null

    /** The floating button's layout, as the page's observers name it. */
    val floatingButtonContainer: LinearLayout?
        get() = floatingButtonLayout
    /**
     * Public, unlike the other view fields, so code outside this class can reach the floating
     * button's icon and text.
     */
    var floatingButtonIcon: ZIconFontTextView? = null
    var floatingButtonText: ZTextView? = null

    private var separatorView: View? = null

    /**
     * A single overlay shared by the loader display (updateOverlayState) and the error display
     * (showError).
     */
    private var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    private var dialogView: EditionDialogView? = null

    // data
    val viewModel: EditionOnboardingViewModel by lazy {
        ViewModelProvider(this).get(EditionOnboardingViewModel::class.java)
    }

    private var selectedValue: Int? = null

    private var scrollListener: OnboardingScrollListener? = null

    /**
     * Exposed as a plain Java field; set from the host context in onAttach and cleared in
     * onDetach.
     */
    @JvmField
    var interactionListener: EditionInteractionListener? = null

    /**
     * Built on first access and captures recyclerView at that moment, so the first read must come
     * after onViewInflated assigns recyclerView, which the setAdapter call there ensures. An
     * earlier read would hand the host a null list for the adapter's lifetime.
     */
    val adapter: UniversalAdapter by lazy {
        val host = OnboardingRendererHost(
            parent = this,
            viewModel = viewModel,
            rv = recyclerView,
            buttonInteractionListener = OnboardingClickListener(this)
        )
        UniversalAdapter(
            mutableListOf<UniversalViewRenderer<*, *>>().apply {
                add(TextSnippetVR())
                add(ImageTextSnippetVR(host))
                add(EditionTitleVR())
                add(ImageSnippetType1VR())
                add(OnboardingHeaderVR())
                add(ButtonSnippetVR(host))
                add(ActionSnippetVR(host))
                add(InfoSnippetVR(host))
                add(EditionSeparatorVR())
                add(ListSnippetVR(host))
                add(EditionSpacingVR())
                add(EditionCardVR(host))
                add(EditionImageVR())
                add(EditionHeaderVR())
                add(EditionCheckboxVR(host))
                add(EditionBannerVR())
                add(EditionSubtitleVR())
                add(OnboardingSelectionVR(host))
                add(OnboardingBenefitsVR(host))
                add(OnboardingInfoVR())
                add(EditionButtonVR(host))
                add(TagSnippetVR(host))

                // Each nested-list renderer gets a fresh list from createViewRenderers, so nested
                // lists share no renderer instances; the cashback slider renderer receives two
                // separate lists.
                add(HorizontalListVR(createViewRenderers(host)))
                add(EditionCashbackSliderVR(createViewRenderers(host), createViewRenderers(host)))
                add(EditionSectionVR(createViewRenderers(host)))
                add(GridListVR(createViewRenderers(host)))
                add(VerticalListVR(createViewRenderers(host)))
            }
        )
    }

    /**
     * Called for every loader emission; builds the loader overlay data for the given flag and
     * applies it to nitroOverlay.
     */
    fun updateOverlayState(isLoading: Boolean) {
        val data = EditionTSPUtils.getLoaderOverlayData(isLoading)
        EditionTSPUtils.updateOverlay(nitroOverlay, data, 5)
    }

    /**
     * Private, but passed as a method reference into the error overlay so its retry action re-runs
     * the fetch.
     */
    private fun fetchOnboardingDetails() {
        viewModel.fetchOnboardingDetails()
    }

    companion object {

        /**
         * A null code returns at once, so non-error emissions leave the overlay as the loader
         * observer set it. The method also returns when the fragment has no activity, since the
         * colour lookup needs one. Otherwise it shows a generic message on a white background,
         * with a retry that calls fetchOnboardingDetails.
         */
        fun showError(fragment: EditionOnboardingFragment, errorCode: EditionErrorCodes?) {
            if (errorCode == null) return

            val activity = fragment.activity ?: return

            val data =
                EditionTSPUtils.getErrorOverlayData(
                    fragment.getString(R.string.something_went_wrong_generic),
                    EditionErrorCodes.getOverlayErrorType(errorCode),
                    fragment::fetchOnboardingDetails
                ).apply {
                setBackgroundColor(ContextCompat.getColor(activity, R.color.color_white))
            }

            EditionTSPUtils.setOverlayData(fragment.nitroOverlay, data)
        }

        /**
         * Acts only on a state change: with visible=true, a GONE bar is animated in over 300 ms,
         * and with visible=false, a VISIBLE bar is hidden at once. Any other combination,
         * including an INVISIBLE bar, is left untouched.
         */
        fun setAcceptButtonVisible(fragment: EditionOnboardingFragment, visible: Boolean) {
            val view = fragment.acceptButtonLayout ?: return
            if (visible && view.visibility == View.GONE) {
                ViewAnimationHelper.getVisibilityAnimator(view, 300L).start()
            } else if (!visible && view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
            }
        }

        // renderers for the items nested inside the list snippets
        private fun createViewRenderers(host: OnboardingRendererHost) =
            arrayListOf<UniversalViewRenderer<*, *>>(
                TextSnippetVR(2),
                ImageTextSnippetVR(host, 2),
                EditionTitleVR(2),
                OnboardingHeaderVR(2),
                ButtonSnippetVR(host, 2),
                ActionSnippetVR(host),
                InfoSnippetVR(host),
                EditionSeparatorVR(2),
                ListSnippetVR(host, 2),
                EditionSpacingVR(),
                EditionCardVR(host),
                EditionImageVR(),
                EditionHeaderVR(),
                EditionCheckboxVR(host),
                EditionBannerVR(),
                EditionSubtitleVR(2),
                OnboardingSelectionVR(host, 2),
                OnboardingBenefitsVR(host),
                OnboardingInfoVR(),
                EditionButtonVR(host),
                TagSnippetVR(host, 2)
            )

        /**
         * The argument keys must match the ones onViewInflated reads; source may be null and is
         * passed through as is.
         */
        fun newInstance(cardType: EditionCardType, source: String?): EditionOnboardingFragment {
            val fragment = EditionOnboardingFragment()
            val args = Bundle().apply {
                putSerializable("card_type", cardType)
                putString("source", source)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Returns the same lazily created view model that the viewModel property holds.
     */
    fun getOnboardingViewModel(): EditionOnboardingViewModel = viewModel

    /** With [hide], the page's banner rows are taken out of the list (once the card is being applied for). */
    fun hideBannerIfEdition(hide: Boolean) {
        // With hide=false nothing changes. Otherwise every row that is not a banner is kept, and
        // the adapter is updated only when at least one row was removed: 5 rows with 1 banner
        // update it to 4, while 5 rows with no banner skip the update.
        if (!hide) return
        val rows = adapter.items.filter { it !is com.zomato.library.editiontsp.misc.models.EditionGenericBannerData }
        if (rows.size != adapter.items.size) adapter.updateItems(rows, false)
    }

    /** The loaded page; an empty page until it has loaded. */
    fun getPageData(): EditionOnboardingResponse =
        viewModel.repository.overlayLiveData.value?.data ?: EditionOnboardingResponse()

    /**
     * indexOfFirst gives -1 when no card row exists, and findViewByPosition returns null for rows
     * that are not laid out, so this is null whenever the card row is off screen.
     */
    fun findEditionCardButton(): ZButton? {
        val position = adapter.items.indexOfFirst {
            it is EditionCardDisplayModel
        }

        return recyclerView?.layoutManager?.findViewByPosition(position)?.findViewById(R.id.btn_edition_card)
    }

    override fun goToTopLevel(): Boolean {
        // Delegates scrolling back to the top to GoToTopHelper with this fragment's list and
        // adapter.
        return GoToTopHelper.goToTop(recyclerView, adapter)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: when the host does not implement the listener this is null, and the
        // action-item observer then drops every item.
        interactionListener = context as? EditionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the references that onViewInflated and onAttach set.
        scrollListener = null
        interactionListener = null
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {

        recyclerView = view.findViewById(R.id.rv_edition_onboarding)

        acceptButtonLayout = view.findViewById(R.id.ll_button_accept)
        acceptButtonText = view.findViewById(R.id.tv_btn_accept)

        submitButton = view.findViewById(R.id.btn_submit_top)

        floatingButtonLayout = view.findViewById(R.id.ll_floating_button)
        floatingButtonIcon = view.findViewById(R.id.iftv_floating_button)
        floatingButtonText = view.findViewById(R.id.tv_floating_button)

        separatorView = view.findViewById(R.id.separator_view)

        nitroOverlay = view.findViewById(R.id.no_edition_onboarding)

        dialogView = view.findViewById(R.id.dialog_edition_onboarding)
        // Dialog interactions are routed back to this fragment through OnboardingInteraction.
        dialogView?.setInteraction(OnboardingInteraction(this))

        // Grid layout whose per-row span sizes come from OnboardingSpanSizeProvider, which
        // receives this fragment.
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                activity,
                spanSizeProvider = OnboardingSpanSizeProvider(this)
            )

        recyclerView?.addItemDecoration(
            SpacingConfigItemDecoration(
                EditionOnboardingSpacingConfiguration()
            )
        )

        // A mutable int box starting at 0, handed to the scroll listener; the fragment keeps the
        // listener in scrollListener until onDetach.
        val calcHeightCounter = Ref.IntRef()
        val listener = OnboardingScrollListener(calcHeightCounter, this)
        scrollListener = listener

        recyclerView?.addOnScrollListener(listener)

        // This is the adapter's first access, so it is created here with recyclerView already
        // assigned.
        recyclerView?.setAdapter(adapter)

        submitButton?.setOnClickListener {
            // Does nothing when the card row is absent or scrolled off screen, because
            // findEditionCardButton then returns null.
            findEditionCardButton()?.performClick()
        }

        floatingButtonLayout?.setOnClickListener {
            viewModel.onFloatingButtonClicked()
        }

        acceptButtonLayout?.setOnClickListener(com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher(this, 22))

        // Falls back to INVALID when the argument is missing or of another type; this is set
        // before the fetch at the end starts.
        viewModel.cardType = (arguments?.getSerializable("card_type") as? EditionCardType)
            ?: EditionCardType.INVALID

        viewModel.source = arguments?.getString("source")

        // observers
        viewModel.repository.onboardingData.map { viewModel.getRvItems(it) }
            .observe(viewLifecycleOwner) { adapter.setData(it) }

        // Re-emits the isLoading state of every onboarding emission, so the overlay is refreshed
        // on each one.
        val loaderData = MediatorLiveData<Boolean>()
        loaderData.addSource(viewModel.repository.onboardingData) { loaderData.value = it.isLoading() }
        loaderData.observe(viewLifecycleOwner) { updateOverlayState(it) }

        val errorData = MediatorLiveData<EditionErrorCodes?>()
        // Copies the error code on every emission, including null, which showError ignores.
        errorData.addSource(viewModel.repository.onboardingData) { errorData.value = it.errorCode }
        errorData.observe(viewLifecycleOwner) { showError(this, it) }

        viewModel.actionItemData.observe(viewLifecycleOwner) {
            // Forwards every action item to the host listener; items are lost while no listener is
            // attached.
            interactionListener?.onActionItemClicked(it)
        }

        viewModel.dialogData.observe(viewLifecycleOwner) {
            dialogView?.setData(it)
        }

        // Each map call builds its own derived LiveData from the same source, so each button text
        // is refreshed on every onboarding emission.
        viewModel.repository.onboardingData.map { it.acceptButtonText }
            .observe(viewLifecycleOwner) { acceptButtonText?.setText(it) }

        viewModel.repository.onboardingData.map { it.topButtonData }
            .observe(viewLifecycleOwner) { submitButton?.setButtonData(it) }

        viewModel.repository.onboardingData.map { it.floatingButtonText }
            .observe(viewLifecycleOwner) { floatingButtonText?.setText(it) }
        viewModel.repository.onboardingData.map { it.response?.floatingButton }
            .observe(viewLifecycleOwner, com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver(this, 13))

        viewModel.updateEarnings.observe(viewLifecycleOwner) {
            // let runs the earnings recomputation only when the list is bound.
            recyclerView?.let(UpdateEarningsValueLambda(this))
        }

        // Started last so that every observer above is registered before the first data arrives.
        viewModel.fetchOnboardingDetails()
    }

    /**
     * Layout in which onViewInflated looks up all of the views above.
     */
    override fun getLayoutResourceId() = R.layout.fragment_edition_onboarding
}
