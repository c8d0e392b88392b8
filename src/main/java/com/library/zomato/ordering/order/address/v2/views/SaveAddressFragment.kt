package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.zomato.ordering.databinding.LayoutSaveAddressBinding
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.viewmodels.SaveAddressViewModel
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.permissions.PermissionHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The save-address form of the location search screen: the address rows (fields, tags, the audio
 * note) and the save button. Its view model's row updates, results and actions reach it through
 * [SaveAddressObserver] and [SaveAddressActionObserver]; it is added with the tag
 * "SaveAddressFragment" and its arguments are the bundled search config.
 */
class SaveAddressFragment : BaseLocationFragment() {

    /** Told of the address the form saved. */
    interface AddressResultListener {
        fun onAddressResult(addressModel: AddressResultModel)
    }

    /** The screen holding the form (the location search screen). */
    interface SaveAddressCommunicator {
        fun getAddressResultListener(): AddressResultListener

        /** The form asks to be closed (after its close action ran). */
        fun onCloseRequested()

        /** The address was saved. */
        fun onAddressSaved()

        /** The close button of the form was tapped. */
        fun onCloseClicked()

        /** The view model of [fragment], scoped to it. */
        fun getSaveAddressViewModel(fragment: SaveAddressFragment): SaveAddressViewModel
    }

    lateinit var communicator: SaveAddressCommunicator

    lateinit var binding: LayoutSaveAddressBinding

    lateinit var viewModel: SaveAddressViewModel

    var adapter: UniversalAdapter? = null

    /** The form fields the picked contact's name and phone go to. */
    var contactName: String = ""
    var contactPhone: String = ""

    /** An add-contact action waiting for the contacts permission. */
    var pendingActionItem: ActionItemData? = null

    override val isSnippetEnabled: Boolean
        get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        communicator = context as SaveAddressCommunicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutSaveAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = communicator.getSaveAddressViewModel(this)
        val owner = viewLifecycleOwner
        val universalAdapter = UniversalAdapter(SnippetRendererProvider.getRenderers(viewModel))
        adapter = universalAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = universalAdapter
        binding.buttonSaveAddress.setOnClickListener { viewModel.onSaveClicked() }

        viewModel.rvItems.observe(owner) { universalAdapter.setItems(it ?: emptyList(), false) }
        viewModel._buttonData.observe(owner) { ZButton.setButtonData(binding.buttonSaveAddress, it, 0, 6) }
        viewModel.validityLiveData.observe(owner) { binding.buttonSaveAddress.isEnabled = it == true }
        viewModel.rvDataLiveData.observe(owner, SaveAddressObserver(this, 0))
        viewModel.addressResult.observe(owner, SaveAddressObserver(this, 1))
        viewModel.getResolveClickAction().observe(owner, SaveAddressActionObserver(this, 0))
        viewModel.dismissEvent.observe(owner, SaveAddressActionObserver(this, 1))
        viewModel.sendScreenImpression()
    }

    /** A granted contacts permission runs the add-contact action that waited for it. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pending = pendingActionItem
        if (requestCode == PermissionHelper.REQUEST_CODE_CONTACTS && pending != null &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            SaveAddressActionObserver(this, 0).onChanged(pending)
        }
    }

    override fun onLocationChanged() {}

    override fun onLocationCleared() {}
}
