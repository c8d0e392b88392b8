/*
 * Carries the input section of the recharge cart: a text field, a list of pill items and a color
 * model, all read by Gson, plus two values that code sets later.
 */
package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ColorDataModel
import java.io.Serializable

/**
 * inputTypeData and spacingConfiguration have no Expose or SerializedName, so a Gson that reads
 * only exposed fields leaves them null. Every parameter defaults to null.
 */
data class ZWalletCartInputDataContainer(
    @SerializedName("text_field")
    @Expose
    val textFieldData: ZWalletCartInputTextData? = null,
    var inputTypeData: ZWalletCartInputTypeData? = null,
    @SerializedName("collection_items")
    @Expose
    val zWalletPillsData: List<ZWalletPillData>? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @SerializedName("color_data_model")
    @Expose
    var zWalletColorDataModel: ColorDataModel? = null
) : Serializable, UniversalRvData, SpacingConfigurationHolder
