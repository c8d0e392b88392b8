package payments.zomato.upibind.flows.manage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Turns international UPI payments on for a period. The bottom sheet that offers it fills
 * [extraMap] with the chosen "start_date" and "end_date" texts before the action is forwarded.
 */
class UpdateInternationalActionItem(
    @Expose
    @SerializedName("extra_map")
    var extraMap: HashMap<String, String>? = null
) : Serializable
