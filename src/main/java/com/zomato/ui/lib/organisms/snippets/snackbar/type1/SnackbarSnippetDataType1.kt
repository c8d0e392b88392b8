package com.zomato.ui.lib.organisms.snippets.snackbar.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

/** A snackbar with a title, a button and a tag (for example the offer it is about). */
class SnackbarSnippetDataType1(tag: TagData? = null) : BaseSnackbarData() {
    @Expose @SerializedName("tag")
    var tagData: TagData? = tag
}
