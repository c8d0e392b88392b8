/*
 * Holds the token answer that Gson reads from the payments token response, as four nullable fields
 * keyed by their serialized names. The rest of the kit reads only the access token, through
 * getToken, while equality and hashing compare all four fields.
 */
package com.zomato.library.paymentskit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentTokenData(
    @Expose
    @SerializedName("token_type")
    private val tokenType: String?,
    @Expose
    @SerializedName("access_token")
    private val token: String?,
    @Expose
    @SerializedName("expires_in")
    private val expiresIn: Int?,
    @Expose
    @SerializedName("status_code")
    private val statusCode: Int?

) {
    fun getToken() = token

    override fun toString(): String {
        return "PaymentTokenData(tokenType=$tokenType, token=$token, expiresIn=$expiresIn, statusCode=$statusCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTokenData) return false

        if (tokenType != other.tokenType) return false
        if (token != other.token) return false
        if (expiresIn != other.expiresIn) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    /**
     * Folds the four fields with the multiplier 31, and a null field counts as 0. For example,
     * with all four fields null the hash is 0, matching equals, which then finds the two objects
     * equal.
     */
    override fun hashCode(): Int {
        var result = tokenType?.hashCode() ?: 0
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (expiresIn?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        return result
    }
}
