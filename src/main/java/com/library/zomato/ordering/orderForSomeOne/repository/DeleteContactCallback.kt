package com.library.zomato.ordering.orderForSomeOne.repository

import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Once the server confirms the delete, [item] is marked deleted (it can no longer be picked) and
 * posted to [repository] to be drawn again. A failed delete leaves it as it was.
 */
class DeleteContactCallback(
    private val repository: OrderForSomeOneRepository,
    private val item: ContactSectionItem
) : Callback<ApiCallActionResponse> {
    override fun onResponse(call: Call<ApiCallActionResponse>, response: Response<ApiCallActionResponse>) {
        if (!response.isSuccessful) return
        item.isContactDeleted = true
        item.isSelected = false
        repository.footerSource.value = item
    }

    override fun onFailure(call: Call<ApiCallActionResponse>, t: Throwable) = Unit
}
