/*
 * Shows the redeem page as a RecyclerView of renderer-driven items, with a back button, a submit
 * button and a full-size overlay. onCreateView finds and wires the views. onViewCreated then
 * subscribes observers to the RedeemPageViewModel's page, overlay, title and post-result LiveData,
 * and only after that asks the repository to fetch the page. Entered values are read back from the
 * adapter through initData, and item actions go to a SheetActionDelegate. Dialogs and overlays are
 * shown only while the fragment is added and its activity is neither finishing nor destroyed.
 */
package com.zomato.library.editiontsp.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.chatsdk.viewmodels.ObserverDispatcher as ViewModelObserverDispatcher
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.helpers.SheetActionDelegate
import com.zomato.library.editiontsp.misc.helpers.SheetActionListener
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.inputtext.ZInputType2Data
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class EditionRedeemFragment : BaseFragment(), SheetActionListener {

    private var backButton: ZIconFontTextView? = null

    var recyclerView: RecyclerView? = null

    var submitButton: ZButton? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * scrollHelper returns this same instance, so scrolling and item actions share one delegate.
     */
    private val helper = SheetActionDelegate()

    /**
     * The RecyclerView is given this same adapter in onCreateView, and initData and the spacing
     * and span providers read it.
     */
    var adapter = UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, EditionRedeemAdapterProvider(this))).getRenderers())

    /**
     * Built on first use and scoped to this fragment. Its repository wraps the Retrofit
     * EditionApiService.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            RedeemPageViewModel.Factory(RedeemPageRepository(RetrofitHelper.getService(EditionApiService::class.java)))
        )
            .get(RedeemPageViewModel::class.java)
    }

    /** Scrolls the page to a field left wrong and shows its message. */
    val scrollHelper: SheetActionDelegate
        get() = helper

    /** What the redeem request is sent with. */
    class InitData(val redeemParams: Map<String, String?>)

    /** The values entered in the page's fields now, keyed by their input ids. */
    val initData: InitData
        get() = InitData(
            adapter.items.filterIsInstance<ZInputType2Data>()
                .mapNotNull { field -> field.inputTextData?.id?.let { it to field.text } }
                .toMap()
        )

    /**
     * Forwarded unchanged to the shared delegate.
     */
    override fun onItemAction(actionId: Int, actionType: String?, adapter: UniversalAdapter) {
        helper.onItemAction(actionId, actionType, adapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the view.
        val view = inflater.inflate(R.layout.fragment_edition_redeem, container, false)
        backButton = view?.findViewById(R.id.iftv_redeem_back)
        recyclerView = view?.findViewById(R.id.rv_edition_redeem)
        submitButton = view.findViewById(R.id.btn_edition_redeem_submit)
        submitButton?.visibility = View.GONE
        overlay = view?.findViewById(R.id.overlay_edition_redeem)

        backButton?.setOnClickListener(MultiScreenClickDispatcher(this, 29))
        recyclerView?.apply {
            layoutManager = SpanLayoutConfigGridLayoutManager(activity, spanLayoutConfigProvider = EditionRedeemItemProvider(this@EditionRedeemFragment))
            addItemDecoration(ItemDecorationProvider(EditionRedeemSpacingProvider(this@EditionRedeemFragment)))
            // The this@ label is required because inside apply a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@EditionRedeemFragment.adapter
        }

        submitButton?.setOnClickListener(ClickDispatcher(this, 11))

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling any toast still on screen and dropping the reference stops it from outliving
        // the fragment's attachment.
        lastToast?.cancel()
        lastToast = null
    }

    /**
     * Holds the latest toast so that onDetach can cancel it.
     */
    var lastToast: Toast? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer is tied to viewLifecycleOwner, so each stops when the view is destroyed
        // and is added again when a new view is created.
        viewModel.getPageStateLiveData().observe(viewLifecycleOwner, EditionRedeemUiObserver(this, 0))
        viewModel.getOverlayLiveData().observe(viewLifecycleOwner, EditionRedeemRefreshObserver(this, 0))
        viewModel.getTitleData().observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 13))

        viewModel.getPostDataLiveData().observe(viewLifecycleOwner, LiveDataObserver(this, 20))

        viewModel.getPostMessageLiveData().observe(viewLifecycleOwner, ViewModelObserverDispatcher(this, 16))
        viewModel.getPostErrorLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this, 18))
        viewModel.getPostButtonLiveData().observe(viewLifecycleOwner, EditionRedeemUiObserver(this, 1))
        viewModel.getPostRefreshLiveData().observe(viewLifecycleOwner, EditionRedeemRefreshObserver(this, 1))

        // The fetch runs after all observers are registered, and it runs again each time the view
        // is created.
        viewModel.repository.fetchRedeemPage()
    }

    fun showAlertDialog(data: EditionAlertDialogData?) {
        // Null data shows no dialog. When a dialog is shown, its button clicks go to
        // EditionRedeemAlertButtonLambda with this activity.
        if (data == null) {
            return
        }
        (if (isAdded) this else null)?.activity?.run {
            if (!isFinishing && !isDestroyed) {
                FeedActionHelper.phoneVerificationListener?.showAlertDialog(this, data, EditionRedeemAlertButtonLambda(this))
            }
        }
    }

    /**
     * Passes data, which may be null, together with this fragment's overlay to
     * EditionTSPUtils.showOverlayFullSize, but only while the fragment is added and its activity
     * is alive.
     */
    fun showOverlay(data: NitroOverlayData?) {
        (if (isAdded) this else null)?.activity?.run {
            if (!isFinishing && !isDestroyed) {
                EditionTSPUtils.showOverlayFullSize(overlay, data)
            }
        }
    }

    companion object
}
