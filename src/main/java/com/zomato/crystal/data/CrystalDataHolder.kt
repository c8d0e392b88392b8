package com.zomato.crystal.data

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data shared by the order-tracking and quick-delivery screens for as long as the process lives.
 * [userDetailsLd] holds the signed-in user's details once a screen has loaded them; until then its
 * value is null and payment requests go without a customer id.
 */
object CrystalDataHolder {

    @JvmStatic
    val userDetailsLd: MutableLiveData<UserDetailsResponse?> = MutableLiveData()

    /** The user details answer: [details] of the signed-in user. */
    data class UserDetailsResponse(
        @SerializedName("details") @Expose val details: UserDetails? = null
    ) : Serializable

    /** The signed-in user, as far as payments need it. */
    data class UserDetails(
        @SerializedName("user_id") @Expose val userId: String? = null
    ) : Serializable
}
