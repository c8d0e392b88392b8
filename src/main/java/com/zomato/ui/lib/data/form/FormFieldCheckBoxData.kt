/*
 * Holds a checkbox form field that Gson reads from JSON: its id, a mandatory flag, a title and
 * background and border colors, plus an unannotated isChecked flag that starts false.
 */
package com.zomato.ui.lib.data.form

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * isMandatoryField is a nullable Boolean, so callers may see null as well as false, and titleData
 * and bgColor are the members that HasTagData and ActionProvider require.
 */
data class FormFieldCheckBoxData(
    @SerializedName("id") @Expose val fieldId: String? = null,
    @SerializedName("is_mandatory") @Expose val isMandatoryField: Boolean? = false,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    var isChecked: Boolean = false
): HasTagData, ActionProvider, Serializable
