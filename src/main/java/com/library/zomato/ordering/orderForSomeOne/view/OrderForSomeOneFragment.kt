/*
 * Builds a bottom sheet whose views are made in code and then driven by an
 * OrderForSomeOneViewModel. onCreateView lays out a header, a weighted list area with a shimmer
 * over it, a hidden button bar, and a hidden overlay on top. onViewCreated attaches the adapter,
 * makes the view model from the fragment arguments if none was set, registers every observer, and
 * only then starts the contact fetch. Taps in the list come back through ContactSectionListener
 * and are forwarded to the view model.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionListener
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionRenderer
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModel
import com.library.zomato.ordering.orderForSomeOne.viewmodel.OrderForSomeOneViewModelImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Bottom sheet for choosing the contact an order is placed for. The view model's live data drive
 * the header, the contact list, the shimmer, the overlay and the proceed button through the
 * observers of this package.
 */
class OrderForSomeOneFragment : BottomSheetDialogFragment(), ContactSectionListener {

    /** Implemented by the hosting activity; called when the sheet is hidden. */
    interface Host {
        fun finishIfNotLoggedIn()
    }

    /**
     * A view model set before onViewCreated is kept; otherwise one is made there from the
     * arguments.
     */
    var viewModel: OrderForSomeOneViewModel? = null
    var adapter: BaseAdapter<UniversalRvData>? = null

    /** Share of the screen height the sheet opens to. */
    val heightRatio: Float = 0.8f

    /**
     * These are all set in onCreateView; reading one earlier throws, which is why the observers
     * are registered only in onViewCreated.
     */
    lateinit var header: View
    lateinit var recyclerView: RecyclerView
    lateinit var buttonContainer: View
    lateinit var buttonTextView: ZTextView
    lateinit var parentOverlay: NitroOverlay<NitroOverlayData>
    lateinit var shimmerView: ShimmerView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet opens fully expanded.
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    /**
     * Header with the title, the contact list with its shimmer, the proceed button at the bottom,
     * and the page overlay on top of everything.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // This one dimension is used as padding on all sides of both the header and the button
        // bar.
        val spacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val root = FrameLayout(context)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        header = FrameLayout(context).apply {
            setPadding(spacing, spacing, spacing, spacing)
            addView(ZTextView(context).apply { id = R.id.title })
        }
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val listFrame = FrameLayout(context)
        recyclerView = RecyclerView(context)
        listFrame.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The shimmer shares the list's frame and is added after it, so showing it covers the
        // rows.
        shimmerView = ShimmerView(context).apply { visibility = View.GONE }
        listFrame.addView(shimmerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A height of 0 with weight 1 gives the list whatever height the header and button bar
        // leave, keeping the button at the bottom of the sheet.
        column.addView(listFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        buttonTextView = ZTextView(context)
        buttonContainer = FrameLayout(context).apply {
            setPadding(spacing, spacing, spacing, spacing)
            // The bar starts GONE and takes no space, so the list fills the sheet until the bar is
            // shown.
            visibility = View.GONE
            addView(buttonTextView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        column.addView(buttonContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The overlay is added last to the root, so it draws above the whole column.
        parentOverlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
        root.addView(parentOverlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has ContactSectionRenderer as its only renderer; it reports taps back to
        // this fragment as its ContactSectionListener.
        adapter = BaseAdapter(listOf(ContactSectionRenderer(this)))
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = adapter

        // The sheet's view model, made from what the page was opened with (OrderForSomeOneActivity.createIntent).
        if (viewModel == null) {
            val args = arguments
            // The safe casts make this null when the argument is missing, is not an
            // ActionItemData, or holds a different kind of action.
            val fetchAction = (args?.getSerializable("url_for_fetching_contacts") as? ActionItemData)?.actionData as? ApiCallActionData
            // The factory takes the contact id, the source (empty when absent), the tab id, then
            // 0, null, null and the fetch action in fixed positions. ViewModelProvider scoped to
            // this fragment returns the same instance when the fragment is recreated for a
            // configuration change.
            viewModel = ViewModelProvider(
                this,
                OrderForSomeOneViewModelImpl.OrderForSomeOneViewModelFactory(
                    args?.getString("contact_id"), args?.getString("source").orEmpty(), args?.getString("tab_id"),
                    0, null, null, fetchAction
                )
            ).get(OrderForSomeOneViewModelImpl::class.java)
        }

        // The view's lifecycle is used rather than the fragment's, so observers are dropped when
        // the view is destroyed and are not added twice when it is made again.
        val owner = viewLifecycleOwner
        // Each observer class serves two live data, told apart by the number passed with it. With
        // a null viewModel nothing is observed and nothing is fetched.
        viewModel?.let { vm ->
            vm.headerLiveData.observe(owner, HeaderObserver(this, 0))
            vm.proceedEnabledLiveData.observe(owner, HeaderObserver(this, 1))
            vm.listItemLiveData.observe(owner, SelectionObserver(this, 0))
            vm.titleLiveData.observe(owner, SelectionObserver(this, 1))
            vm.footerLiveData.observe(owner, ShimmerObserver(this, 0))
            vm.showShimmerLiveData.observe(owner, ShimmerObserver(this, 1))
            vm.overlayLiveData.observe(owner, OverlayObserver(this, 1))
            vm.errorMessageLiveData.observe(owner, ToastObserver(this, 0))
            vm.showNoContactsLiveData.observe(owner, ToastObserver(this, 1))
            vm.contactItemsLiveData.observe(owner, ContactObserver(this, 0))
            vm.buttonLiveData.observe(owner, ContactObserver(this, 1))
            // The answer to the submitted contact: its message, if any, is shown and the contact goes back to the opener.
            vm.instructionLiveData.observe(owner) { event ->
                event?.getContentIfNotHandled()?.second?.let { message ->
                    if (message.isNotBlank()) android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show()
                    // This runs at most once per event, because getContentIfNotHandled yields the
                    // content only the first time. A blank message skips the toast but still runs
                    // the call.
                    vm.handleApiAction(null)
                }
            }
            // The fetch starts only after every observer is attached, so its loading, result and
            // error states have somewhere to go.
            vm.fetchContactList()
        }
    }

    /** A tapped contact becomes the one the order is for. */
    override fun onContactClicked(contactSectionItem: ContactSectionItem) {
        viewModel?.selectContact(contactSectionItem)
    }

    /** The view model's onContactSelected sends the contact's deletion. */
    override fun onContactDeleted(contactSectionItem: ContactSectionItem) {
        viewModel?.onContactSelected(contactSectionItem)
    }

    override fun onPrimaryNumberVerify(actionData: VerifyPrimaryNumberActionData) {}
}
