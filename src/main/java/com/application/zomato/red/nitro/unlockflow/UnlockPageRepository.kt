package com.application.zomato.red.nitro.unlockflow

import android.os.Bundle
import com.application.zomato.red.nitro.unlockflow.data.UnlockPageData
import com.application.zomato.red.nitro.unlockflow.data.UnlockResponse
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * The unlock page of the restaurant and city in [extras] ("resID", "cityId"): the page as last
 * loaded, and the phone the user gave for the unlock (sent along with it).
 */
class UnlockPageRepository(
    private val extras: Bundle?,
    private val service: UnlockPageService = RetrofitHelper.createService(UnlockPageService::class.java)
) {
    var unlockPageData: UnlockPageData? = null
        private set
    var userPhone: String? = null
        private set

    /** A page opened before the unlock, until the page says otherwise. */
    val isPreUnlock: Boolean
        get() = unlockPageData?.isPreUnlock ?: true

    private fun params(): HashMap<String, String> {
        val params = HashMap<String, String>()
        extras?.get("resID")?.let { params["res_id"] = it.toString() }
        extras?.get("cityId")?.let { params["city_id"] = it.toString() }
        userPhone?.let { params["user_phone"] = it }
        return params
    }

    /** The page, or null when it could not be loaded. */
    suspend fun fetchPage(): UnlockPageData? =
        try {
            service.fetchPage(params()).also { unlockPageData = it }
        } catch (e: Exception) {
            null
        }

    /** The unlock's answer, or null when the call failed. */
    suspend fun unlock(): UnlockResponse? =
        try {
            service.unlock(params()).also { response -> response.page?.let { unlockPageData = it } }
        } catch (e: Exception) {
            null
        }

    fun updateUserPhone(phone: String) {
        userPhone = phone
    }
}
