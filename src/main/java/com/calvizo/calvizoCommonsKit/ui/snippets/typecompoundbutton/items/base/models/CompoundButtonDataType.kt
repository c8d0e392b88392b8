package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One option of a group of selectable cards (compound buttons). [isChecked] is its selection
 * state; null counts as not selected. Each option type says what a tap on it runs.
 */
abstract class CompoundButtonDataType : BaseTrackingData(), UniversalRvData {

    @Expose
    @SerializedName("is_checked")
    var isChecked: Boolean? = null

    /** The action the option carries, or null. */
    abstract fun getClickAction(): ActionItemData?
}
