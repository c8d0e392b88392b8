package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The header of a page of the UPI manage screens (autopay, complaints, blocked UPI IDs, ...): its title, which
 * also tells the screen which page it is.
 */
data class ManageHeaderData(
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
