/*
 * Holds the content of an error snippet. Gson fills the title, subtitle, button and image from the
 * JSON keys named in the annotations.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * imageDrawable carries no Expose or SerializedName annotation, so it is meant to be set in code
 * rather than read from those keys.
 */
data class ErrorType1Data(
        @Expose
        @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        override val subtitleData: TextData? = null,
        @Expose
        @SerializedName("button")
        val button: ButtonData? = null,
        @Expose
        @SerializedName("image")
        override val imageData: ImageData? = null,
        var imageDrawable: Int? = null) : BaseSnippetData(), BgColorHolder, ActionItemProvider
