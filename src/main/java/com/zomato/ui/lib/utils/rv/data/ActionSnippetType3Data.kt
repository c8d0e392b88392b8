/*
 * Gson-mapped model for an action snippet that holds a title and a group of button items;
 * titleData overrides the member of HasTagData.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ActionSnippetType3Data(
    @SerializedName("button_data")
    @Expose
    val buttonItems: ButtonItems? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, HasTagData
