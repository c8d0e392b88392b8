package com.zomato.edition.onboarding.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel
import java.io.Serializable

/** The onboarding page of the card: toolbar, snippets, the accept and floating buttons and an optional popup. */
class EditionOnboardingResponse(
    @SerializedName("status") @Expose
    val status: String? = null,
    @SerializedName("message") @Expose
    val message: String? = null,
    @SerializedName("toolbar") @Expose
    val toolbar: EditionToolbarModel? = null,
    @SerializedName("items") @Expose
    val snippetSections: List<EditionGenericListDeserializer.TypeData>? = null,
    @SerializedName("button_accept") @Expose
    val buttonAccept: EditionButtonData? = null,
    @SerializedName("floating_button") @Expose
    val floatingButton: EditionFloatingButtonModel? = null,
    @SerializedName("popup") @Expose
    val alertDialogData: EditionAlertDialogData? = null
) : Serializable {

    /** The page's call-to-action button: its accept button. */
    val ctaButton: EditionButtonData?
        get() = buttonAccept
}
