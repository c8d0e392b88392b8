package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A preset amount pill of the wallet recharge cart: tapping it fills in [value]. At most one pill is
 * selected ([isSelected]); the rest says how the pill looks.
 */
data class ZWalletPillData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitleData: TextData? = null,
    @SerializedName("value")
    @Expose
    val value: Float? = null,
    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean? = false,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null,
    @SerializedName("elevation")
    @Expose
    val elevation: Float? = null,
    @SerializedName("height")
    @Expose
    val pillHeight: Int? = null,
    @SerializedName("layout_config")
    @Expose
    val layoutConfigData: LayoutConfigData? = null
) : UniversalRvData, Serializable
