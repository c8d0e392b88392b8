package com.zomato.ui.atomiclib.data.button

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.Serializable

/**
 * A button as the server sends it: its [text], kind [type] ("solid", "outline", "text"), [size]
 * ("small", "medium", "large"), colours, icons and the action run on click.
 */
open class ButtonData : BaseTrackingData(), Serializable {
    @SerializedName("text") @Expose
    var text: String? = null

    @SerializedName("subtext") @Expose
    var subtext: String? = null

    @SerializedName("type") @Expose
    @set:JvmName("setTypeValue")
    var type: String? = null

    /** Sets the button's kind [type] ("solid", "outline", "text"). */
    fun setType(type: String?) {
        this.type = type
    }

    @SerializedName("size") @Expose
    var size: String? = null

    /** Where the button sits in its row. */
    @SerializedName("alignment") @Expose
    var buttonAlignment: ButtonAlignment? = null

    @SerializedName("color") @Expose
    var color: ColorData? = null

    @SerializedName("bg_color") @Expose
    var bgColor: ColorData? = null

    @SerializedName("border_color") @Expose
    var borderColor: ColorData? = null

    @SerializedName("gradient") @Expose
    var gradientColorData: GradientColorData? = null

    @SerializedName("font") @Expose
    var font: TextSizeData? = null

    @SerializedName("prefix_icon") @Expose
    var prefixIcon: IconData? = null

    @SerializedName("suffix_icon") @Expose
    var suffixIcon: IconData? = null

    @SerializedName("click_action") @Expose
    var clickAction: ActionItemData? = null

    /** Text built on the client for this button (e.g. with a coloured icon span); never sent. */
    @Transient
    private var modifiedText: CharSequence? = null

    /** The client-built text set by [setModifiedCharsequence], or null for the plain [text]. */
    val modifiedCharsequence: CharSequence?
        get() = modifiedText

    fun setModifiedCharsequence(text: CharSequence?) {
        modifiedText = text
    }

    /** Run in list order after [clickAction]. */
    @SerializedName("secondary_click_actions") @Expose
    var secondaryClickActions: List<ActionItemData>? = null

    @SerializedName("is_action_disabled") @Expose
    @get:JvmName("getActionDisabledFlag")
    var isActionDisabled: Int? = null

    /** The server's flag: 1 when the button's action is disabled. */
    fun isActionDisabled(): Int? = isActionDisabled

    /** The same flag (1: the action is disabled, 0: enabled) under the name other callers set it by. */
    var actionDisabled: Int?
        @JvmName("getActionDisabledValue") get() = isActionDisabled
        @JvmName("setActionDisabledValue") set(value) {
            isActionDisabled = value
        }

    @SerializedName("id") @Expose
    var id: String? = null

    @SerializedName("weight") @Expose
    var weight: Float? = null

    @SerializedName("is_markdown") @Expose
    var isMarkdown: Int? = null

    /** The server's "disable_click_tracking" flag (kept by the tracking data). */
    var disableClickTracking: Boolean?
        get() = shouldDisableClickTracking
        set(value) {
            shouldDisableClickTracking = value
        }

    @SerializedName("identification_data") @Expose
    var identificationData: IdentificationData? = null

    @SerializedName("underline") @Expose
    var underlineData: UnderlineButtonData? = null

    /** Padding and margins of the button view (dimension resources); null keeps the view's own. */
    @SerializedName("layout_config") @Expose
    var layoutConfig: LayoutConfigData? = null

    /** The kind of button the server sends ("button_type"), e.g. the offer category it opens. */
    @SerializedName("button_type") @Expose
    var buttonType: String? = null

    override fun toString(): String = "ButtonData(text=$text, type=$type, size=$size)"
}
