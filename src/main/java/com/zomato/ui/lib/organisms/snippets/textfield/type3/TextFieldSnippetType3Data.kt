/*
 * Holds the content of a type-3 text field snippet as parsed from JSON by Gson: an action button,
 * text shown before the field, the input field itself, lower and upper entry amounts and an
 * end-icon switch, together with list spacing and a snapshot flag.
 */
package com.zomato.ui.lib.organisms.snippets.textfield.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.interfaces.SnapshotIncludable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The last two properties carry no JSON name annotations. shouldIncludeInSnapshot is private and
 * is reached only through the SnapshotIncludable getter and setter below.
 */
data class TextFieldSnippetType3Data(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("pre_textfield_text") val pre_textfieldText: TextData? = null,
    @Expose @SerializedName("textfield") val textField: InputTextData? = null,
    @Expose @SerializedName("min_enter_amount") val minAmount: Long? = null,
    @Expose @SerializedName("max_enter_amount") val maxAmount: Long? = null,
    @Expose @SerializedName("end_icon_enabled") val isEndIconEnabled: Boolean? = false,
    override var spacingConfiguration: SpacingConfiguration? = null,
    private var shouldIncludeInSnapshot: Boolean? = null,
) : BaseSnippetData(), SpacingConfigurationHolder, SnapshotIncludable, UniversalRvData {
    override fun getShouldIncludeInSnapshot(): Boolean? = shouldIncludeInSnapshot
    override fun setShouldIncludeInSnapshot(shouldIncludeInSnapshot: Boolean?) {
        this.shouldIncludeInSnapshot = shouldIncludeInSnapshot
    }
}
