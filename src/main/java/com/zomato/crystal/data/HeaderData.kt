/*
 * Holds the header of a crystal screen: titles, colours, images, buttons, active orders and
 * switch-order and refresh data, each read from its JSON key. Every property is nullable and
 * defaults to null, so an absent key leaves it null. Tracking comes from BaseTrackingData.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The JSON key "subtitle1" fills subtitle, not subtitle1. isStatusBarTextColorLight is a nullable
 * Boolean, so null stays distinct from false. Properties declared var can be reassigned after
 * parsing; those declared val cannot.
 */
data class HeaderData(
    @SerializedName("title")
    @Expose
    var title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    var subtitle: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    var subtitle2: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    var subtitle3: TextData? = null,
    @SerializedName("is_status_bar_light")
    @Expose
    var isStatusBarTextColorLight: Boolean? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("active_orders")
    @Expose
    var activeOrders: ArrayList<ActiveOrder>? = null,
    @SerializedName("right_button")
    @Expose
    val rightButton: ButtonData? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIcon: IconData? = null,
    @SerializedName("switch_order_data")
    @Expose
    var switchOrderData: SwitchOrderData? = null,
    @SerializedName("pill_data")
    @Expose
    val headerPillData: HeaderPillData? = null,
    @SerializedName("bg_image")
    @Expose
    var bgImage: ImageData? = null,
    @SerializedName("refresh_button_data")
    @Expose
    var refreshButtonData: DelayActionButtonData? = null
) : BaseTrackingData()
