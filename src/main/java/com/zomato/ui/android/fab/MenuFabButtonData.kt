package com.zomato.ui.android.fab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** How the menu's floating button looks (label, icon, colours), where it sits, its tooltip and its list. */
class MenuFabButtonData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("icon") @Expose
    val icon: IconData? = null,
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,
    @SerializedName("tooltip_config") @Expose
    val tooltipConfig: ToolTipConfigData? = null,
    /** Where the button sits: 0 the default corner, 1 the alternate one. */
    @SerializedName("position") @Expose
    val menuFabPosition: Int? = null,
    /** The header of the opened list and whether sub-categories are listed too. */
    @SerializedName("list_config") @Expose
    val fabListConfigData: FabListConfigData? = null
) : Serializable
