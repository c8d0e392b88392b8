package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Data of the crystal v2 type 3 snippet. Every field has a default, so Gson builds it through the
 * no-argument constructor and a missing "bottom_button" key leaves an empty button, never null.
 */
data class CrystalSnippetDataType3(
    @Expose
    @SerializedName("bottom_button")
    val bottomButton: ButtonData = ButtonData()
) : UniversalRvData
