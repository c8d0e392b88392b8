/*
 * Declares the contract between the contact selection screen and its view model. It holds
 * MutableLiveData fields that the screen observes for the title, header, contact rows, footer,
 * overlays, shimmer, empty and error states and the proceed flag. It also declares the methods the
 * screen calls to fetch, add, select and retry. The interface has no behaviour of its own; an
 * implementation such as OrderForSomeOneViewModelImpl fills these fields.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel

import androidx.lifecycle.MutableLiveData

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.OrderForSomeOneHeaderData
import com.library.zomato.ordering.orderForSomeOne.data.request.AddContactRequestDTO
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.ArrayList

import kotlin.Pair

interface OrderForSomeOneViewModel {
    val titleLiveData: MutableLiveData<String>
    val buttonLiveData: MutableLiveData<ButtonData>

    val contactItemsLiveData: MutableLiveData<ArrayList<UniversalRvData>>
    val listItemLiveData: MutableLiveData<UniversalRvData>
    val sectionItemLiveData: MutableLiveData<UniversalRvData>

    val instructionLiveData: MutableLiveData<ConsumableEvent<Pair<InstructionResponse, String>>>

    val overlayLiveData: MutableLiveData<NitroOverlayData>
    val showFailureToast: MutableLiveData<ConsumableEvent<Boolean>>

    val footerLiveData: MutableLiveData<UniversalRvData>

    fun onContactSelected(contactItem: ContactSectionItem)

    fun fetchContactList()

    fun addContact(requestDto: AddContactRequestDTO)

    /**
     * The result is nullable, so an implementation can signal input that holds no usable mobile
     * number.
     */
    fun extractMobileNumber(number: String): String?

    fun onRetry()

    val errorMessageLiveData: MutableLiveData<String>

    val proceedEnabledLiveData: MutableLiveData<Boolean>
    val showShimmerLiveData: MutableLiveData<Boolean>

    val showNoContactsLiveData: MutableLiveData<Boolean>

    val headerLiveData: MutableLiveData<OrderForSomeOneHeaderData>
    fun clearState()

    fun hasSelectedContact(): Boolean

    fun handleApiAction(actionData: ApiCallActionData?)

    fun isContactSelectionAllowed(): Boolean

    fun selectContact(contactSectionItem: ContactSectionItem)
}
