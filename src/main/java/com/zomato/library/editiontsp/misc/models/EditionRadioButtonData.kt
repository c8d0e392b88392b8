package com.zomato.library.editiontsp.misc.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonIdentity
import java.io.Serializable

/**
 * One button of an edition form's radio group. Checking it shows the form fields named in
 * [snippetChildrenIDs] under its group; [isDefaultSelected] marks the button checked when the form
 * opens.
 */
class EditionRadioButtonData(
    @SerializedName("id") @Expose
    override val id: String? = null,
    @SerializedName("title") @Expose
    val titleData: TextData? = null,
    @SerializedName("is_default_selected") @Expose
    val isDefaultSelected: Boolean? = null,
    @SerializedName("children") @Expose
    override val snippetChildrenIDs: List<String>? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : Serializable, RadioButtonIdentity
