package payments.zomato.upibind.flows.onboarding.fragments.account_list.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.upibind.upiui.bankaccountview.UpiBankAccountViewData
import java.io.Serializable

/** One entry of the UPI account list: the bank account card it shows. */
data class BankAccountData(
    @Expose @SerializedName("bank_account_view") val bankAccountViewData: UpiBankAccountViewData? = null
) : Serializable
