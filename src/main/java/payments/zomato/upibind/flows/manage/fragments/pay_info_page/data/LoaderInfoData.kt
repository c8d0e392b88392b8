package payments.zomato.upibind.flows.manage.fragments.pay_info_page.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the pay page's footer shows while a payment or an amount conversion is in progress: an animation and a
 * title (which may hold the placeholder {final_amount}).
 */
data class LoaderInfoData(
    @Expose @SerializedName("loader_animation") val loaderAnimation: AnimationData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
) : Serializable
