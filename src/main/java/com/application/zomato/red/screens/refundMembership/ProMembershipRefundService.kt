package com.application.zomato.red.screens.refundMembership

import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRespone
import com.application.zomato.red.screens.refundMembership.data.ProMembershipRefundResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** The membership refund calls: the refund page, the refund-done page and the cancel request. */
interface ProMembershipRefundService {

    @FormUrlEncoded
    @POST("gold/refund_membership")
    suspend fun fetchRefundPage(@FieldMap params: Map<String, String>): ProMembershipRefundResponse

    @FormUrlEncoded
    @POST("gold/refund_membership_success")
    suspend fun fetchRefundSuccessPage(@FieldMap params: Map<String, String>): ProMembershipRefundResponse

    /** Cancels the membership at the button's [url], with its post body as form fields. */
    @FormUrlEncoded
    @POST
    suspend fun cancelMembership(@Url url: String, @FieldMap params: Map<String, String>): CancelMembershipRespone
}
