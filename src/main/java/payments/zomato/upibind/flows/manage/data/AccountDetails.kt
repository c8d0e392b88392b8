package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The linked bank account a UPI payment is made from. */
data class AccountDetails(
    @Expose @SerializedName("bank_account_id") val bankAccountId: Int? = null,
) : Serializable
