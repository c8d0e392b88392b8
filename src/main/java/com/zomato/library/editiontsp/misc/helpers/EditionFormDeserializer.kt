package com.zomato.library.editiontsp.misc.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionCreditLimitData
import com.zomato.library.editiontsp.misc.models.EditionGenericBannerData
import com.zomato.library.editiontsp.misc.models.EditionInputTextData
import com.zomato.library.editiontsp.misc.models.EditionRadioButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.inputtext.InputTextData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.cell.CellData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Reads the fields of the edition forms. Each field names its [TypeData.type]; its payload sits under
 * the key of that name (or under "data"), and is read into the field class of that type: input text,
 * radio buttons, check box, text, banner, credit limit or cell list (the type names are in [TYPES]). A field of any other type keeps
 * null data, which the form mappers report as an unknown snippet.
 */
class EditionFormDeserializer : JsonDeserializer<EditionFormDeserializer.TypeData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TypeData? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get(TYPE)?.takeIf { it.isJsonPrimitive }?.asString
        val payload = (type?.let { jsonObject.get(it) } ?: jsonObject.get(DATA))?.takeIf { !it.isJsonNull }
        val dataClass = type?.let { TYPES[it] }
        val data: Any? = if (payload == null || dataClass == null || context == null) null else context.deserialize(payload, dataClass)
        return TypeData(type, data)
    }

    /** One field of a form: its [type] and the field [data], an instance of that type's field class. */
    @JsonAdapter(EditionFormDeserializer::class)
    class TypeData(
        @SerializedName("type") @Expose
        val type: String? = null,
        @SerializedName("data") @Expose
        val data: Any? = null
    ) : Serializable {

        /** The same as [data], under the name the form list builders read it by. */
        val formData: Any?
            get() = data

        /** The same as [data], under the name the form mapper reads it by. */
        val formApiData: Any?
            get() = data
    }

    /** A text field. */
    class InputTextType1Data(
        @SerializedName("input_text") @Expose
        val inputTextData: InputTextData? = null
    ) : Serializable

    /** A text field in the edition form's own shape. */
    class EditionInputTextType1Data(
        @SerializedName("edition_input_text") @Expose
        val editionInputData: EditionInputTextData? = null
    ) : Serializable

    /** A radio group, laid out as [layoutConfigData] says (grid or carousel and its column count). */
    class RadioButtonType1Data(
        @SerializedName("radio_button_list") @Expose
        val radioButtonDataList: RadioButtonDataList? = null,
        @SerializedName("layout_config") @Expose
        val layoutConfigData: LayoutData? = null
    ) : Serializable

    /** The buttons of a radio group: the group [id], its title and the buttons in [itemList]. */
    class RadioButtonDataList(
        @SerializedName("id") @Expose
        val id: String? = null,
        @SerializedName("title") @Expose
        val titleData: TextData? = null,
        @SerializedName("items") @Expose
        val itemList: List<EditionRadioButtonData>? = null
    ) : Serializable

    /** A check box. */
    class CheckBoxSnippetType1Data(
        @SerializedName("checkbox") @Expose
        val checkBoxData: CheckBoxData? = null
    ) : Serializable

    /** A line of text in the form. */
    class EditionTextSnippetType1Data(
        @SerializedName("text_snippet") @Expose
        val textSnippetData: TextSnippetType1Data? = null
    ) : Serializable

    /** A banner in the form. */
    class EditionBannerSnippetData(
        @SerializedName("banner") @Expose
        val editionBannerModel: EditionGenericBannerData? = null
    ) : Serializable

    /** The credit limit of the card, shown in the form. */
    class EditionCreditLimitSnippetData(
        @SerializedName("credit_limit") @Expose
        val creditLimitData: EditionCreditLimitData? = null
    ) : Serializable

    /** A selector row; its data is kept as Gson reads it (no field type is read into it yet). */
    class SelectorSnippetData(
        @SerializedName("selector") @Expose
        val selectorData: Any? = null
    ) : Serializable

    /** A list of cells, laid out as [layoutData] says ("grid" cell by cell, else one carousel). */
    class CellSnippetType1Data(
        @SerializedName("cell_list") @Expose
        val cellList: CellListData? = null,
        @SerializedName("layout_config") @Expose
        val layoutData: LayoutData? = null
    ) : Serializable

    /** The cells of a cell list: the list [id], its title and the cells in [itemList]. */
    class CellListData(
        @SerializedName("id") @Expose
        val id: String? = null,
        @SerializedName("title") @Expose
        val titleData: TextData? = null,
        @SerializedName("items") @Expose
        val itemList: List<CellData?>? = null
    ) : Serializable

    companion object {
        const val TYPE = "type"
        const val DATA = "data"

        /** The field class of each field type. */
        private val TYPES: Map<String, Class<*>> = mapOf(
            "input_text_type_1" to InputTextType1Data::class.java,
            "edition_input_text_type_1" to EditionInputTextType1Data::class.java,
            "radio_button_type_1" to RadioButtonType1Data::class.java,
            "checkbox_snippet_type_1" to CheckBoxSnippetType1Data::class.java,
            "text_snippet_type_1" to EditionTextSnippetType1Data::class.java,
            "edition_banner_snippet" to EditionBannerSnippetData::class.java,
            "edition_credit_limit_snippet" to EditionCreditLimitSnippetData::class.java,
            "cell_snippet_type_1" to CellSnippetType1Data::class.java
        )
    }
}
