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
    val layoutGravity: Int = 0,
    /** The start padding, under the name some screens give it (used when [paddingStart] is 0). */
    val paddingLeft: Int = 0,
    /** The end padding, under the name some screens give it (used when [paddingEnd] is 0). */
    val paddingRight: Int = 0,
    /** The start margin, under the name some screens give it (used when [marginStart] is 0). */
    val marginLeft: Int = 0,
    /** The end margin, under the name some screens give it (used when [marginEnd] is 0). */
    val marginRight: Int = 0,
    /** The start margin as a dimension resource (used when [marginStart] and [marginLeft] are 0). */
    val marginStartResData: Int = 0,
    /** The end margin as a dimension resource (used when [marginEnd] and [marginRight] are 0). */
    val marginEndResData: Int = 0
) : Serializable
