/*
 * Holds a dropdown form field that Gson reads from JSON: a hint, a list of options and the ids of
 * the selected options.
 */
package com.zomato.ui.lib.data.dropdown

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.io.Serializable

/**
 * The selected ids are kept in a list, so several can be held at once, while isValueChanged and
 * layoutConfigData carry no Gson annotations.
 */
data class ZDropdownLayoutData(
    @SerializedName("hint") @Expose val hint: String? = null,
    @SerializedName("options") @Expose val options: ArrayList<ZDropdownOptionsData>? = null,
    @SerializedName("option_selected_id") @Expose var optionsSelectedID: ArrayList<String>? = null,
    @SerializedName("id") @Expose override var id: String? = null,
    var isValueChanged: Boolean = false,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
): FormFieldData, Serializable, LayoutConfigHolder
