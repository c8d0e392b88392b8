package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import java.io.Serializable

/**
 * One bank of the UPI bank list that the bank search works on: the row it is listed with
 * ([otherBankData]: its name as title, its logo, and the action that selects it).
 */
class Bank(
    @Expose @SerializedName("other_bank_data") val otherBankData: ImageTextSnippetDataType26? = null
) : Serializable
