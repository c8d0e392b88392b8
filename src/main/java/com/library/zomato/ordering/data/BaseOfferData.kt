/*
 * Holds an offer as Gson parses it from JSON: titles, tags, snackbar states, success actions,
 * config, exclusions, popup priority and a click action. Gson fills the fields by their serialized
 * names, the vals included, and every field is nullable. A missing key leaves its field at the
 * declared default, which is null for most. clone copies an offer through a JSON round trip, and
 * displayTitle picks the title to show.
 */
package com.library.zomato.ordering.data

import com.google.android.play.core.assetpacks.h1
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

open class BaseOfferData : Serializable, Cloneable, OfferPopupPriorityInterface, ClickActionProvider {
    @SerializedName("display_only_title")
    @Expose
    var displayOnlyTitle: TextData? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("offer_category")
    @Expose
    var offerCategory: String? = null

    @SerializedName("offer_tag")
    @Expose
    var offerTag: TagData? = null

    @SerializedName("button_message")
    @Expose
    var buttonMessage: TagData? = null

    @SerializedName("offer_title")
    @Expose
    var offerTitle: TextData? = null

    @SerializedName("should_strikeoff_original")
    @Expose
    var shouldStrikeoffOriginal: Boolean? = null

    @SerializedName("offer_snackbar")
    @Expose
    var snackbarStates: SnackbarStates? = null

    @SerializedName("success_data")
    @Expose
    var successData: List<SuccessActionData>? = null

    @SerializedName("config")
    @Expose
    val configs: List<OfferConfig>? = null

    @SerializedName("threshold_savings")
    @Expose
    val thresholdSavings: Double? = null

    @SerializedName("offer_item_cart_description")
    @Expose
    val itemCartDescriptions: List<CartItemDescriptionData>? = null

    @SerializedName("cart_offer_available_strip")
    @Expose
    val cartOfferAvailableStrip: CartOfferStripData? = null

    @SerializedName("offer_item_edit_button")
    @Expose
    val offerChangeButton: ButtonData? = null

    @SerializedName("maxed_out_offer_tag")
    @Expose
    val offerMaxedOutTag: TagData? = null

    @SerializedName("exclude_item_tags")
    @Expose
    val excludeItemTags: List<String>? = null

    @SerializedName("excluded_offer_types")
    @Expose
    val excludedOfferTypes: List<String>? = null

    @SerializedName("brand_title")
    @Expose
    val brandText: TextData? = null

    @SerializedName("default_popup_id")
    @Expose
    val defaultPopupId: String? = null

    @SerializedName("priority")
    @Expose
    override val priority: Int? = null

    @Expose
    @SerializedName("should_consider_salt_for_subtotal")
    val shouldConsiderSaltForSubtotal: Boolean? = false

    @Expose
    @SerializedName("animate_snackbar_on_transition")
    val shouldAnimateSnackBarOnTransition: Boolean? = shouldConsiderSaltForSubtotal

    @Expose
    @SerializedName("exclude_modifier_group")
    val excludeModifierGroup: Boolean? = null

    @SerializedName("exclude_service_slugs")
    @Expose
    val excludeServiceSlugs: List<String>? = null

    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null

    var type: String? = null

    /**
     * Copies the offer by writing it to JSON with ZomatoCrystalUtils.adapterGson and reading it
     * back, so nested objects are rebuilt rather than shared. The result is always a plain
     * BaseOfferData, even when called on a subclass, so fields that exist only in a subclass are
     * dropped.
     */
    public override fun clone(): Any {
        return try {
            val str = ZomatoCrystalUtils.adapterGson.toJson(this)
            ZomatoCrystalUtils.adapterGson.fromJson(str, BaseOfferData::class.java)
        } catch (e: JsonSyntaxException) {
            // On a JsonSyntaxException the error is handed to h1.a0 and a bare Object is returned,
            // so callers must check the type before casting to BaseOfferData.
            h1.a0(e)
            Object()
        }
    }

    /**
     * Prefers displayOnlyTitle and falls back to offerTitle. An offer with only offer_title set
     * shows that title, and the result is null when both are missing.
     */
    val displayTitle: TextData?
        get() = displayOnlyTitle ?: offerTitle
}
