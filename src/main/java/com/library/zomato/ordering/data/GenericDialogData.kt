/*
 * Gson maps an action payload onto these classes: a list of snippet responses forms the dialog
 * body, an optional Footer closes it, and a nullable flag controls dismissal on outside touch.
 * Footer in turn may carry a BottomContainer. Every field is nullable with a null default, so any
 * key missing from the JSON stays null, and readers must handle each part being absent. The flag
 * has three values: true, false and unset.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Payload of the action that opens a dialog listing snippets, with an optional footer of texts,
 * a highlighted container and up to two buttons.
 */
data class GenericDialogData(
    @Expose
    @SerializedName("items")
    val items: List<SnippetResponseData>? = null,
    @Expose
    @SerializedName("footer")
    val footer: Footer? = null,
    @Expose
    @SerializedName("cancellable_on_outside_touch")
    val cancellableOnOutsideTouch: Boolean? = null
) : ActionData {

    /**
     * Every part is optional. The two separators and the two buttons are separate fields, not
     * lists, so a third button would need a new field and a new JSON key.
     */
    data class Footer(
        @Expose
        @SerializedName("separator")
        val separator: SnippetConfigSeparator? = null,
        @Expose
        @SerializedName("separator2")
        val separator2: SnippetConfigSeparator? = null,
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("subtitle1")
        val subtitle1: TextData? = null,
        @Expose
        @SerializedName("bottom_container")
        val bottomContainer: BottomContainer? = null,
        @Expose
        @SerializedName("bottom_button")
        val bottomButton: ButtonData? = null,
        @Expose
        @SerializedName("bottom_button2")
        val bottomButton2: ButtonData? = null
    ) : java.io.Serializable

    /**
     * Both colours are nullable, so a container may arrive with a title but no fill or border.
     */
    data class BottomContainer(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("start_image")
        val startImage: ImageData? = null,
        @Expose
        @SerializedName("bg_color")
        val bgColor: ColorData? = null,
        @Expose
        @SerializedName("border_color")
        val borderColor: ColorData? = null
    ) : java.io.Serializable
}
