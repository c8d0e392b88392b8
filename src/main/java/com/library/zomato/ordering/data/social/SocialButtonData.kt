package com.library.zomato.ordering.data.social

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonConfig
import java.io.Serializable

/**
 * Look and behaviour of a like or share button of a menu item. [tutorial] is shown the first
 * time the user uses the button.
 */
data class SocialButtonData(
    @Expose
    @SerializedName("button_config")
    val buttonConfig: SocialButtonConfig? = null,
    @Expose
    @SerializedName("visibility_config")
    val visibilityConfig: VisibilityConfig? = null,
    @Expose
    @SerializedName("tutorial")
    val tutorial: ActionItemData? = null
) : Serializable {

    /** Where the button is shown; null means shown. */
    data class VisibilityConfig(
        @Expose
        @SerializedName("show_on_customization_sheet")
        val showOnCustomizationSheet: Boolean? = null,
        /** Whether the button shows on the dish card in the menu list. */
        @Expose
        @SerializedName("show_on_item_card")
        val showOnItemCard: Boolean? = null
    ) : Serializable
}
