/*
 * Holds the parsed content of a text snippet: three optional lines of text, with background,
 * border, corner and spacing styling, and identity fields for list diffing. Gson fills the
 * annotated fields from their JSON keys; the radius, spacing and snapshot fields have no
 * annotation of their own. The interfaces let shared list code read and set the styling and
 * identity values on this object.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.BgColorProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.IdentifiableItem
import com.zomato.ui.atomiclib.data.interfaces.SnapshotProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import java.io.Serializable

/**
 * Every property defaults to null, so a missing JSON key leaves that part of the snippet absent.
 * bg_color and container_bg_color both fill bgColor. As a data class, equals and hashCode cover
 * all thirteen constructor values, including the vars, so changing one after the item is placed in
 * a hashed collection changes its hash.
 */
data class TextSnippetType1Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName(value = "bg_color", alternate = ["container_bg_color"]) override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("hash") override val comparisonHash: String? = null,
    @Expose @SerializedName("identity") override var identificationData: IdentificationData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var shouldIncludeInSnapshot: Boolean? = null
) : Serializable, SpacingConfigurationHolder, ActionProvider, BgColorProvider, SnapshotProvider, RadiusProvider, IdentifiableItem, UniversalRvData
