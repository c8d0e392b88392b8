package com.library.zomato.ordering.orderForSomeOne.repository

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.orderForSomeOne.data.AllContactDetails
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.InstructionResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Holds what the contact picker's calls answer: the contact list, the contact just added, the row
 * to redraw after a delete and the answer of submitting the picked contact.
 */
class OrderForSomeOneRepository {

    val api: OrderForSomeOneService = RetrofitHelper.createRetrofitService(OrderForSomeOneService::class.java)

    /** The contact list, loading, loaded or failed. */
    val contactListResult = MutableLiveData<Resource<AllContactDetails>>()

    /** The contact just added, loading, added or failed. */
    val headerSectionSource = MutableLiveData<Resource<ContactSectionItem>>()

    /** A row that changed (a contact marked deleted) and is drawn again. */
    val footerSource = MutableLiveData<UniversalRvData>()

    /** The answer of submitting the picked contact: the instructions and the answer's message. */
    val instructionSource = MutableLiveData<ConsumableEvent<Pair<InstructionResponse, String>>>()
}
