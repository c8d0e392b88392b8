/*
 * Wraps one nested SnippetResponseData, read from the JSON key "data", as a BaseSnippetData; a
 * missing key leaves it null.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class HeaderSnippetDataType8(
        @SerializedName("data")
        @Expose
        val data: SnippetResponseData? = null
) : BaseSnippetData()
