/*
 * Describes one bottom-section row under a cart item as a Gson model, mapping JSON keys onto a
 * left image, a title, two subtitles, a right-side button, image, text and icon, a click action
 * and a background color. It implements the shared list-item, background, action and radius
 * interfaces so generic recycler code can render and act on it.
 */
package com.library.zomato.ordering.data.kyc

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Only the Expose-annotated fields take part in Gson mapping when Gson is set to require that
 * annotation; topRadius and bottomRadius carry no JSON key, so they stay null unless set in code.
 */
data class CartItemBottomSectionData(
    @Expose
    @SerializedName("left_image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("subtitle2")
    val secondarySubtitleData: TextData? = null,

    @Expose
    @SerializedName("right_button")
    val rightButton: ButtonData? = null,

    @Expose
    @SerializedName("click_action")
    val actionItemData: ActionItemData? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,

    @Expose
    @SerializedName("auto_refresh_timeout")
    var auto_refresh_timeout: Long? = null,

    @Expose
    @SerializedName("right_image")
    var rightImage: ImageData? = null,

    @Expose
    @SerializedName("right_text")
    var rightText: TextData? = null,

    @Expose
    @SerializedName("right_icon")
    var rightIcon: IconData? = null,

    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null

) : BaseTrackingData(), UniversalRvData, BgColorHolder, ActionItemProvider, RadiusProvider, ActionProvider {

    /**
     * Holds wall-clock milliseconds from when the object is constructed. As a body property it is
     * left out of equals, hashCode and toString, and copy gives the new instance a fresh value.
     */
    var autoRefreshTimeoutStartTime: Long = System.currentTimeMillis()
}
