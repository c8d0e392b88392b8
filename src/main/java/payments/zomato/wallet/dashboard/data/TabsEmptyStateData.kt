/*
 * Describes a wallet tab's empty state: an image and a title that Gson fills from the "image" and
 * "title" JSON keys.
 */
package payments.zomato.wallet.dashboard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Both fields override interface members and stay null when their key is missing.
 */
data class TabsEmptyStateData(

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null

) : ActionItemProvider, HasTagData, Serializable
