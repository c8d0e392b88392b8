package payments.zomato.paymentkit.banksv2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.banks.ZBank

/** The banks the bank list screen offers for one [BankTypes] kind. */
data class BanksResponse(
    @Expose @SerializedName("banks")
    val banks: List<ZBank>? = null
) : Serializable
