/*
 * Describes one form text field: its label, placeholder, current value, validation pattern, error
 * text, length limit, icon, prefix and click action, read from JSON through Gson's annotated keys.
 * It also carries screen state that has no JSON key, such as focus flags, validity, whether the
 * value changed, spacing and layout config. It fills the list-item, form-field, spacing, radius
 * and layout-config contracts, so one object serves both the list that draws the field and the
 * form that reads it.
 */
package com.zomato.ui.lib.data.textfield

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults. For example, isOptional and shouldExceedCharLimitAllowed stay
 * true, while isReadOnly stays false. The placeholder reads either "placeholder" or "help_text",
 * and the typed value lives in the mutable text under the "value" key.
 */
data class TextFieldData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("is_inactive")
    @Expose
    val isInactive: Boolean? = null,
    @SerializedName(alternate = ["help_text"], value = "placeholder")
    @Expose
    val placeholder: TextData? = null,
    @SerializedName("validation_regex")
    @Expose
    val validationRegex: String? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,
    @SerializedName("value")
    @Expose
    var text: TextData? = null,
    @SerializedName("max_text_length")
    @Expose
    val maxTextLength: Int? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    @SerializedName("is_read_only")
    @Expose
    var isReadOnly: Boolean? = false,
    @SerializedName("format")
    @Expose
    val format: String? = null,
    var shouldBeFocusedAtStart: Boolean = false,
    @SerializedName("should_exceed_char_limit_allowed")
    @Expose
    var shouldExceedCharLimitAllowed: Boolean? = true,
    @SerializedName("input_type")
    @Expose
    val inputType: String? = null,
    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = true,
    var reverseCounterStyle: Boolean = false,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var isValid: Boolean? = true,
    @SerializedName("icon")
    @Expose
    var iconData: IconData? = null,
    @SerializedName("assistive_text")
    @Expose
    val assistiveText: TextData? = null,
    @SerializedName("prefix_text")
    @Expose
    val prefixText: TextData? = null,
    var shouldConsumeFocus: Boolean? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    var isValueChanged: Boolean = false,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BaseTrackingData(), UniversalRvData, FormFieldData, SpacingConfigurationHolder, RadiusProvider, LayoutConfigDataProvider {

    /**
     * A field built in code: [fieldTitle] above it, [placeHolder] inside it while empty,
     * [bottomText] under it, at most [maxChars] characters.
     */
    constructor(fieldTitle: TextData?, placeHolder: TextData?, bottomText: TextData?, maxChars: Int?, id: String?) : this(
        title = fieldTitle,
        placeholder = placeHolder,
        assistiveText = bottomText,
        maxTextLength = maxChars,
        id = id
    )


    // The radii are declared in the body, outside the primary constructor, so equals, hashCode,
    // toString and copy ignore them, and a copy() starts with both set to null.
    override var bottomRadius: Float? = null

    // Like bottomRadius, this has no JSON key and is set only from code.
    override var topRadius: Float? = null
}
