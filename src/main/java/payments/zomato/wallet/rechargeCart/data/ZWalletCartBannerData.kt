/*
 * Holds one banner row of the wallet recharge cart as Gson reads it from JSON: a left image, a
 * title, a subtitle, a right button and a background color. It is typed as a UniversalRvData, so
 * it can sit in a recycler view list.
 */
package payments.zomato.wallet.rechargeCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Every property is nullable, so an absent JSON key leaves it null. bgColor is the only var and
 * can be replaced after parsing. rightButtonData is the only property that does not override an
 * inherited member.
 */
data class ZWalletCartBannerData(
    @SerializedName("left_image")
    @Expose
    override val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData?,
    @SerializedName("right_button")
    @Expose
    val rightButtonData: ButtonData?,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?
) : BaseSnippetData(), ActionProvider, ActionItemProvider, BgColorHolder, UniversalRvData, RvItemHelper
