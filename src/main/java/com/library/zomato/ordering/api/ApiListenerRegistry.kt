package com.library.zomato.ordering.api

import android.content.Context
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse
import com.library.zomato.ordering.data.ZTab
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.NetworkAppContext
import com.zomato.commons.network.retrofit.RetrofitCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The ordering module's shared API results: screens and repositories register as
 * [ApiResultListener]s and are told, through onDataLoaded(code, id, entityId, data, message,
 * source, success), when an address is deleted ([CODE_ADDRESS_DELETED], id = the address id) or
 * saved ([CODE_ADDRESS_SAVED], entityId = the saved address id, data = the response container),
 * or when a past order's favourite flag changes ([CODE_FAVORITE_ORDER]). It also sends the small
 * fire-and-forget calls (address delete, feed interaction toggle, restaurant wishlist) whose
 * results go out this way.
 */
object ApiListenerRegistry {

    const val CODE_ADDRESS_DELETED = 1801
    const val CODE_ADDRESS_SAVED = 2403
    const val CODE_FAVORITE_ORDER = 1802
    const val CODE_INTERACTION_TOGGLED = 1803
    const val CODE_WISHLIST_UPDATED = 1804

    private const val STATUS_SUCCESS = "success"

    private val listeners = CopyOnWriteArrayList<ApiResultListener>()

    /** The application context, for callers that format values outside a screen. */
    @JvmStatic
    val appContext: Context?
        get() = NetworkAppContext.appContext

    @JvmStatic
    fun register(listener: ApiResultListener?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: ApiResultListener?) {
        if (listener != null) listeners.remove(listener)
    }

    @JvmStatic
    fun addListener(listener: ApiResultListener?) = register(listener)

    @JvmStatic
    fun removeListener(listener: ApiResultListener?) = unregister(listener)

    private fun notifyDataLoaded(
        code: Int,
        id: Int,
        entityId: Int,
        data: Any?,
        message: String?,
        source: String?,
        success: Boolean
    ) {
        for (listener in listeners) {
            listener.onDataLoaded(code, id, entityId, data, message ?: "", source ?: "", success)
        }
    }

    /**
     * A favourite-order call finished: [results] holds the status (0), the message (1) and the
     * updated tab (2); [index] is the tab's position in the caller's list.
     */
    @JvmStatic
    fun dispatchFavoriteResult(results: Array<Any?>, tab: ZTab?, label: String?, index: Int) {
        val status = results.getOrNull(0) as? String
        val message = results.getOrNull(1) as? String
        notifyDataLoaded(
            CODE_FAVORITE_ORDER,
            index,
            if (tab?.isFavorite == true) 1 else 0,
            tab,
            message,
            label,
            STATUS_SUCCESS.equals(status, ignoreCase = true)
        )
    }

    /**
     * An address save of [requestType] finished; a null [response] is a failed call. [cacheKey]
     * is the source the save was started from.
     */
    @JvmStatic
    fun dispatchAddressResult(
        response: Response<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer>?,
        requestType: Int,
        cacheKey: String?
    ) {
        val container = response?.body()
        val addressId = container?.responseContainer?.userAddress?.id ?: 0
        notifyDataLoaded(
            requestType,
            addressId,
            addressId,
            container,
            response?.message(),
            cacheKey,
            response?.isSuccessful == true && container?.responseContainer?.userAddress != null
        )
    }

    /**
     * Deletes the user's address [addressId] and reports it under [CODE_ADDRESS_DELETED] with
     * [source]; the app-start flag "is_delete_address_through_gateway" picks the gateway endpoint.
     */
    @JvmStatic
    fun deleteUserAddress(addressId: Int, source: String) {
        val service = service()
        val call = if (SharedPrefsHelper.getBoolean("is_delete_address_through_gateway", false)) {
            service.deleteAddressGateway(addressId)
        } else {
            service.deleteAddress(addressId)
        }
        call.enqueue(object : RetrofitCallback<StatusResponse>() {
            override fun onResponseImpl(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val body = response.body()
                notifyDataLoaded(
                    CODE_ADDRESS_DELETED, addressId, 0, body, body?.message, source,
                    response.isSuccessful && STATUS_SUCCESS.equals(body?.status, ignoreCase = true)
                )
            }

            override fun onFailureImpl(call: Call<StatusResponse>, t: Throwable) {
                notifyDataLoaded(CODE_ADDRESS_DELETED, addressId, 0, null, t.message, source, false)
            }
        })
    }

    /**
     * Sends a feed toggle (like, follow...) of [type] on entity [id] from [source]; [isSelected] is
     * the toggle's new state.
     */
    @JvmStatic
    fun toggleInteraction(type: String, source: String, id: Int, isSelected: Boolean) {
        service().toggleInteraction(type, source, id, if (isSelected) 1 else 0)
            .enqueue(statusCallback(CODE_INTERACTION_TOGGLED, id, if (isSelected) 1 else 0, source))
    }

    /**
     * Adds restaurant [resId] to the user's wishlist ([wishlisted] true) or removes it;
     * [source] and [context] tell the server where the tap came from.
     */
    @JvmStatic
    fun updateWishlist(source: String, context: String, resId: Int, wishlisted: Boolean) {
        service().updateWishlist(resId, if (wishlisted) 1 else 0, source, context)
            .enqueue(statusCallback(CODE_WISHLIST_UPDATED, resId, if (wishlisted) 1 else 0, source))
    }

    private fun statusCallback(code: Int, id: Int, entityId: Int, source: String) =
        object : RetrofitCallback<StatusResponse>() {
            override fun onResponseImpl(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                val body = response.body()
                notifyDataLoaded(
                    code, id, entityId, body, body?.message, source,
                    response.isSuccessful && STATUS_SUCCESS.equals(body?.status, ignoreCase = true)
                )
            }

            override fun onFailureImpl(call: Call<StatusResponse>, t: Throwable) {
                notifyDataLoaded(code, id, entityId, null, t.message, source, false)
            }
        }

    private fun service(): RegistryService = RetrofitHelper.createService(RegistryService::class.java)

    /** The plain {"status", "message"} answer of these calls. */
    class StatusResponse(
        @com.google.gson.annotations.SerializedName("status")
        val status: String? = null,
        @com.google.gson.annotations.SerializedName("message")
        val message: String? = null
    ) : java.io.Serializable

    interface RegistryService {
        @FormUrlEncoded
        @POST("user/address/delete")
        fun deleteAddress(@Field("address_id") addressId: Int): Call<StatusResponse>

        @FormUrlEncoded
        @POST("gw/user/address/delete")
        fun deleteAddressGateway(@Field("address_id") addressId: Int): Call<StatusResponse>

        @FormUrlEncoded
        @POST("user/interaction/toggle")
        fun toggleInteraction(
            @Field("type") type: String,
            @Field("source") source: String,
            @Field("id") id: Int,
            @Field("is_selected") isSelected: Int
        ): Call<StatusResponse>

        @FormUrlEncoded
        @POST("restaurant/wishlist")
        fun updateWishlist(
            @Field("res_id") resId: Int,
            @Field("wishlist") wishlisted: Int,
            @Field("source") source: String,
            @Field("context") context: String
        ): Call<StatusResponse>
    }
}
