package com.zomato.ui.lib.organisms.snippets.snackbar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** What every snackbar snippet shows: a title and subtitle, an icon, a button and a background colour. */
abstract class BaseSnackbarData : BaseTrackingData(), UniversalRvData {
    @Expose @SerializedName("title")
    var titleData: TextData? = null

    @Expose @SerializedName("subtitle")
    var subtitleData: TextData? = null

    @Expose @SerializedName("icon")
    var iconData: IconData? = null

    @Expose @SerializedName("button")
    var button: ButtonData? = null

    @Expose @SerializedName("bg_color")
    var bgColor: ColorData? = null

    /** 1 hides the snackbar while the menu's search is open. */
    @Expose @SerializedName("menu_dependent_visibility")
    var menuDependentVisibility: Int? = null
}
