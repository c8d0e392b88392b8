/*
 * Describes a form snippet for recycler lists: the title, subtitle, input fields, background and
 * border colors and id map to fixed JSON keys through Gson annotations, and the shared snippet
 * base class and interfaces let it sit among other list items.
 */
package com.zomato.ui.lib.data.formfieldtype2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField

/**
 * inputData, isValid, jsonObject and allMandatoryFieldsFilled carry no Gson annotations; inputData
 * is a fixed map changed in place, isValid starts false and allMandatoryFieldsFilled starts null.
 */
class FormFieldDataType2(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("input_fields")
    @Expose
    var inputFields: ArrayList<FormField>? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    val inputData: HashMap<String, Any?> = HashMap<String, Any?>(),
    var isValid: Boolean? = false,
    var jsonObject: JsonObject? = null,
    var allMandatoryFieldsFilled: Boolean? = null
) : BaseSnippetData(), BgColorHolder, UniversalRvData, ActionProvider, BgColorProvider {}
