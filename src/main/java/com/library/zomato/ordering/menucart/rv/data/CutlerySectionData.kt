/*
 * Data for a cutlery-choice row in the cart list, made of an image, a title and a checkbox. Gson
 * fills id, image, title and checkbox from their JSON keys. bgColor has no Gson annotations and is
 * a var, so it can be set after parsing. Implementing the snippet and checkbox interfaces lets
 * generic list code read these fields without knowing this type.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.CheckBoxDataProvider

data class CutlerySectionData(

        @SerializedName("id")
        @Expose
        override val id: String?,

        @SerializedName("image")
        @Expose
        override val imageData: ImageData? = null,

        @SerializedName("title")
        @Expose
        override val titleData: TextData? = null,

        @SerializedName("checkbox")
        @Expose
        override val checkBoxData: CheckBoxData? = null,

        override var bgColor: ColorData? = null

): BaseSnippetData(), HasTagData, CheckBoxDataProvider, UniversalRvData, ActionItemProvider, ActionProvider {

    /**
     * Writes the same text a generated data-class toString would, with the five constructor fields
     * in declaration order. Update it by hand whenever a field is added, removed or renamed,
     * because this override replaces the generated one.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CutlerySectionData(id=")
                .append(id)
                .append(", imageData=")
                .append(imageData)
                .append(", titleData=")
                .append(titleData)
                .append(", checkBoxData=")
                .append(checkBoxData)
                .append(", bgColor=")
        sb.append(bgColor).append(")")
        return sb.toString()
    }
}
