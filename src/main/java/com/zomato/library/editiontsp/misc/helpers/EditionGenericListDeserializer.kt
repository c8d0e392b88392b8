package com.zomato.library.editiontsp.misc.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.library.editiontsp.misc.models.EditionZV2ImageTextSnippetDataType61
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type61.ZV2ImageTextSnippetDataType61
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * The snippets of the edition list pages and their data classes. [TypeData.data] is read into the data
 * class its type names (as a server snippet's data is, [SnippetResponseData]); a type with no data class
 * keeps what Gson reads.
 */
class EditionGenericListDeserializer : JsonDeserializer<EditionGenericListDeserializer.TypeData> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): TypeData? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val raw = jsonObject.get("data")
        // An option of the KYC page: the type-61 option card, with whether choosing it needs the location.
        if (type == "v2_image_text_snippet_type_61" && raw?.isJsonObject == true) return TypeData(type, EditionZV2ImageTextSnippetDataType61(
            raw.asJsonObject.get("capture_location")?.asBoolean, context.deserialize(raw, ZV2ImageTextSnippetDataType61::class.java)))
        val snippet = if (type != null && raw != null) context.deserialize<SnippetResponseData?>(
            JsonObject().apply { addProperty("type", type); add(type, raw) }, SnippetResponseData::class.java) else null
        return TypeData(type, snippet?.snippetData ?: context.deserialize<Any?>(raw, Any::class.java))
    }

    /** One snippet of a list page: its [type] and the snippet [data]. */
    @JsonAdapter(EditionGenericListDeserializer::class)
    class TypeData(
        @SerializedName("type") @Expose
        val type: String? = null,
        @SerializedName("data") @Expose
        val data: Any? = null
    ) : Serializable {

        /** The section [data] as the onboarding page reads it (see EditionOnboardingSection). */
        val apiData: Any?
            get() = data
    }

    /** A spend slider of the cashback calculator (onboarding page). */
    class EditionSliderData(
        @SerializedName("slider") @Expose
        val editionSliderModel: EditionSliderModel? = null
    ) : Serializable

    /** The slider and how much its value weighs in the earnings ([sliderWeight]). */
    class EditionSliderModel(
        @SerializedName("properties") @Expose
        val sliderProperties: SliderProperties? = null,
        @SerializedName("weight") @Expose
        val sliderWeight: Float? = null
    ) : Serializable

    /** The slider's current [value]; the user moves it. */
    class SliderProperties(
        @SerializedName("value") @Expose
        var value: Int? = null
    ) : Serializable

    /** An earnings value of the cashback calculator, worked out from the sliders. */
    class EditionEarningsValueModel(
        @SerializedName("earnings") @Expose
        val sliderValue: EarningsValue? = null
    ) : Serializable

    /** The shown earnings ([titleData]) and its share ([percentageWeight]) of the sliders' total. */
    class EarningsValue(
        @SerializedName("title") @Expose
        val titleData: TextData? = null,
        @SerializedName("weight") @Expose
        val percentageWeight: Float? = null
    ) : Serializable

    /** A text snippet of a list page; [titleData] holds its title row. */
    class TextSnippetData(
        @SerializedName("title") @Expose
        val titleData: TitleRow? = null
    ) : Serializable

    /** The title row of a [TextSnippetData]: the text snippet it shows, which carries its own layout. */
    class TitleRow(
        @SerializedName("text") @Expose
        val titleData: TextSnippetType4Data? = null
    ) : Serializable

    /** A progress circle of the rewards page; [progressCircleModel] names the active step. */
    class ProgressCircleSnippetType1Data(
        @SerializedName("progress_circle") @Expose
        val progressCircleModel: ProgressCircleModel? = null
    ) : Serializable

    /** The steps of a progress circle: [activePosition] is the step reached. */
    class ProgressCircleModel(
        @SerializedName("active_position") @Expose
        val activePosition: Int? = null
    ) : Serializable

    /** A group of amount radio buttons (the pay bill page). */
    class RadioButtonSnippetType2Data(
        @SerializedName("radio_button") @Expose
        val radioButtonData: RadioButtonType2List? = null
    ) : Serializable

    /** The buttons of a [RadioButtonSnippetType2Data]. */
    class RadioButtonType2List(
        @SerializedName("items") @Expose
        val itemList: List<RadioButtonType2Item>? = null
    ) : Serializable

    /** One amount button: its [id] (the key of its amount), whether it starts selected, and its subtitle. */
    class RadioButtonType2Item(
        @SerializedName("id") @Expose
        val id: String? = null,
        @SerializedName("is_default_selected") @Expose
        val isDefaultSelected: Boolean? = null,
        @SerializedName("subtitle") @Expose
        val subtitleData: RadioButtonType2Subtitle? = null
    ) : Serializable

    /** The subtitle of an amount button: the amount as text ([valueText]). */
    class RadioButtonType2Subtitle(
        @SerializedName("value_text") @Expose
        val valueText: TextData? = null
    ) : Serializable
}
