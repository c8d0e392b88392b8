/*
 * Shows a KYC options page, with a banner, a list of selectable option snippets above a form
 * footer, and a loading and error overlay, all filled from LiveData on a view model scoped to the
 * fragment. Once the view exists, observers are bound for the page, toolbar, stepper, banner,
 * toast, overlay, location and post results, and the page is requested. The post result reaches
 * handlePostResponse, which runs the server's next action, posts page-refresh events on the event
 * bus, or opens the KYC web view. Host callbacks are taken from the activity on attach and dropped
 * on detach, together with the event-bus subscriber registered in onViewCreated.
 */
package com.zomato.edition.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher as RvObserverDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.edition.EditionDeepLinkRouter
import com.zomato.edition.form.interfaces.FormInteractionListener
import com.zomato.edition.location.EditionLocationListener
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.helpers.SheetActionListener
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionZV2ImageTextSnippetDataType61
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse
import com.zomato.library.editiontsp.misc.viewrenderers.EditionFormFooterRenderer
import com.zomato.library.editiontsp.misc.viewrenderers.EditionSnippetRenderer
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.lib.data.action.EditionRefreshPagesModel
import com.zomato.ui.lib.data.action.RefreshPagesData

class EditionKYCOptionsFragment : BaseFragment(), SheetActionListener {

    /**
     * Created on first access through a factory given a new repository; the provider scopes the
     * instance to this fragment, so later reads return the same view model.
     */
    val viewModel by lazy {
        ViewModelProvider(this, EditionKYCOptionsViewModel.Companion.Factory(EditionKYCOptionsRepository())).get(
            EditionKYCOptionsViewModel::class.java)
    }
    private var formListener: FormInteractionListener? = null
    var interactionListener: EditionInteractionListener?= null
    /**
     * Subscriber registered on the event bus in onViewCreated; null before that and after
     * onDetach, which lets a re-attached fragment register again.
     */
    private var eventSubscriber: EditionKycEventObserver? = null
    private var bannerText :ZTextView? = null
    private var formRecyclerView :RecyclerView? = null
    private var overlay :NitroOverlay<NitroOverlayData>? = null

    /** The page's loading and error overlay. */
    val nitroOverlay: NitroOverlay<NitroOverlayData>?
        get() = overlay
    /**
     * Built on first access with two renderers: option snippets, whose clicks go to a listener
     * holding this fragment, and the form footer. postKYCOptionsData reads the selected option
     * back from these items.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(listOf(
            EditionSnippetRenderer(EditionKycSnippetClickListener(this)),
            EditionFormFooterRenderer())
        )
    }
    /**
     * Handles onSheetAction on the fragment's behalf.
     */
    private val formDelegate: SheetActionDelegate = SheetActionDelegate()

    /** The host screen's location prompt and fetch; null when the host does not offer them. */
    var locationRequestListener: EditionLocationListener? = null
    /**
     * Same listener as locationRequestListener, exposed read-only.
     */
    val locationFetcher: EditionLocationListener?
        get() = locationRequestListener

    val recyclerView: RecyclerView?
        get() = formRecyclerView

    /** The page as it was last loaded, for the page-load report. */
    val pageData: EditionBaseResponse?
        get() = viewModel.pageGetResponseLD.value?.data

    /** The banner at the top of the page, which shows the page's title on its background. */
    val titleView: ZTextView?
        get() = bannerText
    /**
     * Returns the same banner view as titleView.
     */
    val titleContainer: View?
        get() = bannerText

    /** A page refresh addressed to this page reloads it. */
    fun onRefreshPagesEvent(event: CommonsEvent) = EventRefreshListener(this).invoke(event)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is checked on its own, so the host may provide any, all or none of them;
        // those it lacks stay null.
        if (context is FormInteractionListener) {
            formListener = context
        }
        if (context is EditionInteractionListener) {
            interactionListener = context
        }
        if (context is EditionLocationListener) {
            locationRequestListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_edition_kyc_form, container, false)
        bannerText = inflate.findViewById(R.id.tv_kyc_banner)
        formRecyclerView = inflate.findViewById(R.id.rv_edition_form)
        overlay = inflate.findViewById(R.id.overlay_edition_form)
        // This reads the lazy adapter and so creates it if it does not exist yet.
        formRecyclerView?.adapter = adapter
        formRecyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Spacing between rows comes from a provider that is given this fragment.
        formRecyclerView?.addItemDecoration(ItemDecorationProvider(EditionKycSpacingProvider(this)))
        return inflate
    }

    override fun onDetach(){
        super.onDetach()
        // Host references are cleared so the fragment keeps no link to the activity after
        // detaching.
        formListener = null
        interactionListener = null
        locationRequestListener = null
        // The key is fetched again from the phone verification listener; nothing is unregistered
        // when the listener or its key is null.
        eventSubscriber?.let { subscriber ->
            FeedActionHelper.phoneVerificationListener?.reset()?.let { key ->
                EventBus.unregister(key, subscriber)
            }
        }
        eventSubscriber = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view's lifecycle, so they stop with the view and are bound
        // again each time it is recreated.
        viewModel.toolbarLD.observe(viewLifecycleOwner, EditionKycOptionsObserver(this, 0))
        viewModel.timelineProgressStepper.observe(viewLifecycleOwner, EditionKycTitleObserver(this, 0))
        viewModel.pageListLD.observe(viewLifecycleOwner, EditionKycListObserver(this, 0))
        viewModel.locationPopupData.observe(viewLifecycleOwner, EditionKycEventObserver(this, 0))

        viewModel.overlayLD.observe(viewLifecycleOwner,ObserverDispatcher(this, 12))
        // Only the response's data is passed on, so the observer receives the unwrapped post
        // response.
        viewModel.postResponseLD.map { it.data }.observe(viewLifecycleOwner,RvObserverDispatcher(this, 29))
        viewModel.locationCaptureLD.observe(viewLifecycleOwner, EditionKycOptionsObserver(this, 1))
        viewModel.bannerModelLD.observe(viewLifecycleOwner, EditionKycTitleObserver(this, 1))
        viewModel.showToastLD.observe(viewLifecycleOwner, EditionKycListObserver(this, 1))

        // The null check keeps one subscriber per attachment even when the view is recreated;
        // onDetach clears it.
        if (eventSubscriber == null) {
            eventSubscriber = EditionKycEventObserver(this, 1)
            eventSubscriber?.let { subscriber ->
                FeedActionHelper.phoneVerificationListener?.reset()?.let { key ->
                    EventBus.register(key, subscriber)
                }
            }
        }
        // The page is requested on every view creation, after all observers are bound, so the
        // result reaches them.
        viewModel.getPageDetails()
    }

    // Runs the response's next action, or else opens the KYC web view; incomplete web view data shows a retry overlay.
    fun handlePostResponse(formResponse: EditionGenericFormPostResponse?) {
        // Nothing happens when the response is null, is not an EditionKYCOptionsPostResponseModel,
        // or the fragment has no activity.
        formResponse?.let {
            (it as? EditionKYCOptionsPostResponseModel)?.let { data ->
                activity?.let { context ->
                    val nextAction = data.nextAction
                    if (nextAction != null) {
                        // A refresh_pages action turns each RefreshPagesData in its list whose
                        // page data is an EditionRefreshPagesModel into a CommonsEvent, and it
                        // skips other items. For example, a list of three items with one matching
                        // model posts one event.
                        if (nextAction.actionType == "refresh_pages") {
                            (nextAction.actionData as? List<*>)?.let {
                                for (item in it) {
                                    (item as? RefreshPagesData)?.let {
                                        (it.refreshPageData as? EditionRefreshPagesModel)?.let { refreshModel ->
                                            FeedActionHelper.phoneVerificationListener?.reset()?.let { key ->
                                                EventBus.post(
                                                    CommonsEvent(key, refreshModel))
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other action type is handed to the phone verification listener
                            // along with the host activity.
                            FeedActionHelper.phoneVerificationListener?.handleAction(context, nextAction,true)
                        }
                    } else {
                        // With no next action, the web view needs both URLs. With checkout and
                        // listen URLs the KYC web view opens. With only a checkout URL, or none,
                        // the overlay shows an error whose retry posts the selected option again.
                        val checkoutUrl = data.webViewData?.checkoutURL
                        if (checkoutUrl != null) {
                            val listenUrl = data.webViewData?.listenURL
                            if (listenUrl != null) {
                                    startActivity(EditionDeepLinkRouter.kycWebViewIntent(context,
                                        checkoutUrl,
                                        listenUrl,
                                        data.webViewData?.webViewTitle,
                                        data.webViewData?.popupURL,
                                        data.webViewData?.popupRequestType,
                                        data.webViewData?.popupDuration))
                            } else {
                                // Separate error codes tell a missing listen URL apart from a
                                // missing checkout URL.
                                overlay?.setItem(EditionTSPUtils.createErrorOverlayData(
                                    EditionErrorCodes.getError(EditionErrorCodes.BROWNIE),
                                    "",
                                    this::postKYCOptionsData))
                            }
                        } else {
                            overlay?.setItem(EditionTSPUtils.createErrorOverlayData(
                                EditionErrorCodes.getError(EditionErrorCodes.OREO),
                                "",
                                this::postKYCOptionsData))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the same lazily created view model; EventRefreshListener reaches it through this.
     */
    internal fun getViewModel() = viewModel

    /**
     * Posts the form for each adapter item whose id matches the selected option id. Items with a
     * null id never match, and if none match, nothing is posted. shouldCaptureLocation defaults to
     * false when absent.
     */
    private fun postKYCOptionsData() {
        (adapter.items).forEach {
            (it as? EditionZV2ImageTextSnippetDataType61)?.let {
                if (it.id != null && it.id == getViewModel().mSelectedOptionID) {
                    getViewModel().postKYCOptionsFormData(it.shouldCaptureLocation ?: false, it.id)
                }
            }
        }

    }

    /**
     * Forwards the call unchanged, passing the adapter supplied by the caller rather than this
     * fragment's own.
     */
    override fun onSheetAction(requestCode: Int, tag: String?, adapter: UniversalAdapter) {
        formDelegate.onSheetAction(requestCode, tag, adapter)
    }

    companion object

}
