package com.zomato.ui.lib.organisms.snippets.form.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Form snippet type 1: a text form in a list. [addedText] is what the user has entered; the page
 * keeps it in its own form state and puts it back after the list is refreshed.
 */
class ZFormSnippetDataType1(
    @Expose
    @SerializedName("text")
    var addedText: String? = null
) : BaseSnippetData(), UniversalRvData
