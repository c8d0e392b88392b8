package com.zomato.library.editiontsp.misc.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import java.io.Serializable

/**
 * The snippets of the edition list pages. Some snippet data classes (radio button, progress circle) are
 * not part of this build yet, so [TypeData.data] holds what Gson reads.
 */
class EditionGenericListDeserializer {

    /** One snippet of a list page: its [type] and the snippet [data]. */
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
}
