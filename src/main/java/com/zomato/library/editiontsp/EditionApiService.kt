package com.zomato.library.editiontsp

import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingPageResponse
import com.zomato.library.editiontsp.cardactivation.EditionCardActivationSubmitResponse
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.misc.models.EditionFailureResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericFormGetResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillPlaceOrderResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillPollerResponse
import com.zomato.library.editiontsp.paybill.EditionPayBillResponse
import com.zomato.library.editiontsp.redeem.EditionRedeemPostResponse
import com.zomato.library.editiontsp.redeem.EditionRedeemResponse
import com.zomato.library.editiontsp.reward.EditionRewardsResponse
import com.zomato.library.editiontsp.transactions.EditionTransactionResponse
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradePostResponse
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Retrofit service of the edition card screens, made by RetrofitHelper.createService. The pages
 * are server driven: each call goes to the full URL the page or action names, the page's postback
 * params going along as the JSON body of a POST.
 */
interface EditionApiService {

    @GET
    fun getGenericListPage(@Url url: String): Call<EditionGenericListResponse>

    @POST
    fun postGenericListPage(@Url url: String, @Body body: RequestBody): Call<EditionGenericListResponse>

    @GET
    fun getGenericFormPage(@Url url: String): Call<EditionGenericFormGetResponse>

    @POST
    fun postGenericFormPage(@Url url: String, @Body body: RequestBody): Call<EditionGenericFormGetResponse>

    /** Submits a page; the answer says what to do next. */
    @POST
    fun submitGenericPage(@Url url: String, @Body body: RequestBody): Call<EditionGenericFormPostResponse>

    /** The failure page named by the body's key. */
    @POST
    fun getFailurePage(@Url url: String, @Body body: RequestBody): Call<EditionFailureResponse>

    /** The redeem sheet's page: the amount input, the texts around it and the redeem button. */
    @GET
    fun getRedeemPage(@Url url: String): Call<EditionRedeemResponse>

    /** Redeems what the body names; the answer says whether the transaction went through. */
    @POST
    fun postRedeem(@Url url: String, @Body body: RequestBody): Call<EditionRedeemPostResponse>

    /** The rewards page of the edition card, for the month and transaction type in the body. */
    @POST
    fun getRewardsPage(@Url url: String, @Body body: RequestBody): Call<EditionRewardsResponse>

    /** The card transactions page. */
    @GET
    fun getTransactionsPage(@Url url: String): Call<EditionTransactionResponse>

    /** A section of the card dashboard (the page, its footer, or a page of its transactions). */
    @POST
    fun getDashboardPage(@Url url: String, @Body body: RequestBody): Call<EditionDashboardResponse>

    /** Submits a card form (activation, settings); the answer names the phone verification it needs. */
    @POST
    fun submitForVerification(@Url url: String, @Body body: RequestBody): Call<EditionCardActivationSubmitResponse>

    /** The card upgrade page. */
    @GET
    fun getCardUpgradePage(@Url url: String): Call<EditionCardUpgradeResponse>

    /** Asks for the card upgrade; the answer names a phone verification or the actions that follow. */
    @POST
    fun submitCardUpgrade(@Url url: String, @Body body: RequestBody): Call<EditionCardUpgradePostResponse>

    /** The card's pay-bill page. */
    @GET
    fun getPayBillPage(@Url url: String): Call<EditionPayBillResponse>

    /** Places the order for the bill; the answer names the order to pay. */
    @POST
    fun placePayBillOrder(@Url url: String, @Body body: RequestBody): Call<EditionPayBillPlaceOrderResponse>

    /** The card tracking page; it also tells whether the card can be activated from it. */
    @GET
    fun getCardTrackingPage(@Url url: String): Call<EditionCardTrackingPageResponse>

    /** The status of the paid bill's order. */
    @POST
    fun pollPayBillStatus(@Url url: String, @Body body: RequestBody): Call<EditionPayBillPollerResponse>
}
