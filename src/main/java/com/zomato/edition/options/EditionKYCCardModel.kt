/*
 * Describes a KYC card snippet that Gson builds from JSON: each annotated field is read from its
 * serialized key, and id accepts either "id" or "identifier". The card's colour, corner, margin,
 * elevation and gradient fields implement CardStyleData, and the spacing configuration implements
 * SpacingConfigurationHolder. The max-lines fields, spacingConfiguration and cornerRadius have no
 * @Expose, so a Gson instance set to require @Expose leaves them out.
 */
package com.zomato.edition.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.CardStyleData

/**
 * Being a data class, its equals, hashCode and copy use every constructor property, including the
 * mutable max-lines and corner fields, so changing one of them after creation changes equality.
 */
data class EditionKYCCardModel(

    @SerializedName("bg_color")
    @Expose
    override val bgColor: ColorData?,

    @SerializedName("stroke_color")
    @Expose
    override val borderColor: ColorData?,

    @SerializedName("corners")
    @Expose
    override var cornerRadiusModel: CornerRadiusData?,

    @SerializedName("show_margin")
    @Expose
    override var shouldShowMargin: Boolean?,

    @SerializedName("elevation")
    @Expose
    override var hasElevation: Boolean?,

    @SerializedName(value = "id", alternate = ["identifier"])
    @Expose
    val id: String?,

    @SerializedName("capture_location")
    @Expose
    val shouldCaptureLocation: Boolean?,

    @SerializedName("image_section")
    @Expose
    val imageSection: EditionKYCCardImageSection?,

    @SerializedName("address_card")
    @Expose
    val addressSection: EditionKYCCardAddressSection?,

    @SerializedName("info")
    @Expose
    val infoSection: EditionKYCCardInfoSection?,

    @SerializedName("bullet_card")
    @Expose
    val bulletSection: EditionKYCCardBulletSection?,

    @SerializedName("button")
    @Expose
    val button: ButtonData?,

    @SerializedName("gradient")
    @Expose
    override val gradientColorData: GradientColorData?,

    var addressMaxLines: Int? = null,
    var infoTitleMaxLines: Int? = null,
    var infoSubTitleMaxLines: Int? = null,
    var bulletContainerMaxLines: Int? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,
    override var cornerRadius: Int?,
) : BaseSnippetData(), CardStyleData, UniversalRvData, SpacingConfigurationHolder
