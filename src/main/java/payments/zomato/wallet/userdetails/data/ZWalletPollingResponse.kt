/*
 * Gson model for a wallet polling screen. It carries a title and two subtitles, an animation
 * image, a header, a footer button and the polling settings, plus the action to run on success and
 * a delay read from should_allow_back_after_time. Several fields override properties of the text,
 * image and action interfaces it implements, so shared UI code can read them. It is Serializable.
 */
package payments.zomato.wallet.userdetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.data.polling.PollDataConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.HeaderData
import java.io.Serializable

/**
 * pollDataConfig is the only var here, so the polling settings can be replaced on an instance
 * after parsing. Every field is nullable.
 */
data class ZWalletPollingResponse(
    @Expose @SerializedName("title")
    override val titleData: TextData?,

    @Expose @SerializedName("subtitle1")
    override val subtitleData: TextData?,

    @Expose @SerializedName("subtitle2")
    override val subtitle2Data: TextData?,

    @Expose @SerializedName("polling_data")
    var pollDataConfig: PollDataConfig?,

    @Expose @SerializedName("success_action")
    val successAction: ActionItemData?,

    @Expose @SerializedName("animation_image")
    override val imageData: ImageData?,

    @Expose @SerializedName("header_data")
    val headerData: HeaderData?,

    @Expose @SerializedName("footer_button")
    val footerButtonData: ButtonData?,

    @Expose @SerializedName("should_allow_back_after_time")
    val backButtonDelayTime: Int?

) : HasTagData, SubtitleDataHolder, GradientColorDataHolder, ActionItemProvider, Serializable
