package com.library.zomato.ordering.data.tableBottomSheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Action data that opens a bottom sheet showing a table (TabularBottomSheet): a [title], the
 * column headings of [header], the cells of [rows] (one list per row, in column order) and a
 * [button] that closes the sheet (opening its deeplink first, if it has one).
 */
class TabularBottomSheetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("header") val header: List<TextData?>? = null,
    @Expose @SerializedName("rows") val rows: List<List<TextData?>?>? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : ActionData, Serializable
