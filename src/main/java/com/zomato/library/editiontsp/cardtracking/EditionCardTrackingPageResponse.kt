/*
 * Gson model of the card tracking page: the generic list response plus a
 * card_activation_shortcut_flow flag, which is null when that field is absent.
 */
package com.zomato.library.editiontsp.cardtracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse

data class EditionCardTrackingPageResponse(
    @SerializedName("card_activation_shortcut_flow")
    @Expose
    val isCardActivationShortcutFlow: Boolean?,
) : EditionGenericListResponse()
