/*
 * Shows the address page as a list inside a NitroOverlay and reports toolbar title and stepper
 * changes to the host activity. onCreateView saves the address type in the view model and wires
 * the list. onViewCreated attaches the observers and starts the first fetch, so the type is set
 * before any request. An activity result carrying a valid id submits the address, and the outcome
 * then comes back through the same overlay and toast observers.
 */
package com.zomato.edition.address.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.edition.address.models.EditionAddressPostRequest
import com.zomato.edition.address.viewmodels.EditionAddressViewModel
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.viewholders.ZEditionImageTextSnippetType2
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import java.lang.ref.WeakReference

class EditionAddressFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the view model and its repository state survive configuration
     * changes.
     */
    val viewModel: EditionAddressViewModel by lazy {
        ViewModelProvider(this).get(EditionAddressViewModel::class.java)
    }
    var listener: EditionInteractionListener? = null
    var addressRecyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var addressBanner: ZEditionImageTextSnippetType2? = null

    /**
     * Built on first access, from onCreateView or through AdapterProvider and SpacingProvider. The
     * action handler holds only a weak reference to the activity.
     */
    val adapter by lazy { UniversalAdapter(
        EditionRendererHelper(
            EditionActionHandler(
                WeakReference(activity),
                AdapterProvider(this),
                viewModel,
                this
            )
        ).getDelegates()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_edition_address, container, false)
        // A missing argument and a null bundle both resolve to "home".
        val addressType = arguments?.getString("address_type", "home") ?: "home"
        viewModel.addressType = addressType
        addressRecyclerView = view?.findViewById(R.id.rv_edition_address)
        overlay = view?.findViewById(R.id.overlay_edition_address)
        addressBanner = view?.findViewById(R.id.itv_address_banner)
        addressRecyclerView?.adapter = adapter
        // The spacing of each row comes from the adapter item itself, through SpacingProvider.
        addressRecyclerView?.addItemDecoration(ItemDecorationProvider(SpacingProvider(this)))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use the view lifecycle, so they stop when the view is destroyed even
        // though the fragment lives on.
        viewModel.overlayData.observe(viewLifecycleOwner) { overlay?.bind(it) }
        viewModel.progressData.observe(viewLifecycleOwner) { data ->
            data?.let { listener?.setProgressStepperData(it) }
        }
        viewModel.toolbarTitleData.observe(viewLifecycleOwner) { text ->
            text?.let { listener?.setToolbarTitle(it) }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                context?.let { safeContext ->
                    Toast.makeText(safeContext, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // A null or empty item list hides the list instead of clearing the adapter, so earlier
        // items stay in it while hidden.
        viewModel.loadingData.observe(viewLifecycleOwner) { updateDataList(it) }
        payments.zomato.upibind.sushi.data.ChatEventTracker.map(viewModel.repository.getLiveData, androidx.room.b(15))
            .observe(viewLifecycleOwner, com.zomato.chatsdk.viewmodels.ObserverDispatcher(this, 3))
        viewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            message?.let {
                context?.let { safeContext ->
                    Toast.makeText(safeContext, it, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Tapping the overlay retries the page fetch.
        overlay?.setOverlayClickInterface { viewModel.fetchAddressData() }
        viewModel.fetchAddressData()
    }

    /**
     * Shows and fills the list only when there are items, and otherwise hides it.
     */
    private fun updateDataList(items: List<UniversalRvData>?) {
        if (!items.isNullOrEmpty()) {
            addressRecyclerView?.visibility = View.VISIBLE
            adapter.setItems(items)
        } else {
            addressRecyclerView?.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for this request code are handled. Others are ignored after the super call.
        if (requestCode == 12099) {
            data?.let { intent ->
                val userId = FeedActionHelper.editionCommunicator?.getResultId(intent)
                val safeAddressType = viewModel.addressType
                // Without an address type nothing is submitted. A toast with the HONEY error code
                // message is shown instead.
                if (safeAddressType == null) {
                    Toast.makeText(
                        activity,
                        EditionErrorCodes.getErrorMessage(EditionErrorCodes.HONEY),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // A missing id or -1 means no usable result, so no request is sent.
                if (userId != null && userId != -1) {
                    viewModel.submitAddress(EditionAddressPostRequest(userId, safeAddressType, true))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface. Otherwise toolbar
        // updates are dropped through the null-safe calls.
        if (context is EditionInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        /**
         * Stores the type under the same "address_type" key that onCreateView reads.
         */
        fun newInstance(addressType: String) = EditionAddressFragment().apply {
            arguments = Bundle().apply {
                putString("address_type", addressType)
            }
        }
    }
}
