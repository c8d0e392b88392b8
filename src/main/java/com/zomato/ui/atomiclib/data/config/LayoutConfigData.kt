package com.zomato.ui.atomiclib.data.config

import java.io.Serializable

/**
 * Margins and paddings of a view, as dimension resource ids (0 for none), with its gravity.
 */
data class LayoutConfigData(
    val marginStart: Int = 0,
    val marginTop: Int = 0,
    val marginEnd: Int = 0,
    val marginBottom: Int = 0,
    val paddingStart: Int = 0,
    val paddingTop: Int = 0,
    val paddingEnd: Int = 0,
    val paddingBottom: Int = 0,
    val gravity: Int = 0,
    val layoutGravity: Int = 0
) : Serializable
