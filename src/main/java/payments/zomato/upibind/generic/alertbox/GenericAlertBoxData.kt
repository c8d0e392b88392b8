/*
 * Carries the text of an alert box as a Gson-mapped, Serializable value. Title and subtitle
 * default to null, and the two button labels default to Ok and Cancel.
 */
package payments.zomato.upibind.generic.alertbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GenericAlertBoxData(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("subtitle") @Expose val subtitle: String? = null,
    @SerializedName("positive_button") @Expose val positiveButtonData: String? = "Ok",
    @SerializedName("negative_button") @Expose val negativeButtonData: String? = "Cancel"
): Serializable
