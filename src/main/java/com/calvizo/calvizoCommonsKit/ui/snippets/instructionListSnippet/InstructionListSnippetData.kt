/*
 * Describes one instruction-list snippet as Gson reads it: a background colour, a border, an
 * optional button, a heading, and a list of items that each pair an image with a title. Every
 * field is nullable and defaults to null, so any key missing from the JSON leaves null. The view
 * treats null as "hide this part".
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only the first colour in the border's colour list is used. It is used only when bgColor is
 * present.
 */
data class InstructionListSnippetData(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("border")
    @Expose
    var border: Border? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("heading")
    @Expose
    val heading: Heading? = null,

    @SerializedName("items")
    @Expose
    val items: List<Item>? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * The view draws the title in grey at size 22. It hides the image view when leftImage is null.
     */
    data class Heading(
        @SerializedName("left_image")
        @Expose
        val leftImage: ImageData? = null,

        @SerializedName("title")
        @Expose
        val title: TextData? = null
    )

    /**
     * Each item becomes one horizontal row. The image comes first when present, then the title.
     */
    data class Item(
        @SerializedName("left_image")
        @Expose
        val leftImage: ImageData? = null,

        @SerializedName("title")
        @Expose
        val title: TextData? = null
    )
}
