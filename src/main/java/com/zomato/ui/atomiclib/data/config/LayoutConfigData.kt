package com.zomato.ui.atomiclib.data.config

import java.io.Serializable

/**
 * Margins and paddings of a view, as dimension resource ids (0 for none), with its gravity.
 */
data class LayoutConfigData(
    var marginStart: Int = 0,
    var marginTop: Int = 0,
    var marginEnd: Int = 0,
    var marginBottom: Int = 0,
    var paddingStart: Int = 0,
    var paddingTop: Int = 0,
    var paddingEnd: Int = 0,
    var paddingBottom: Int = 0,
    var gravity: Int = 0,
    var layoutGravity: Int = 0,
    /** The start padding, under the name some screens give it (used when [paddingStart] is 0). */
    var paddingLeft: Int = 0,
    /** The end padding, under the name some screens give it (used when [paddingEnd] is 0). */
    var paddingRight: Int = 0,
    /** The start margin, under the name some screens give it (used when [marginStart] is 0). */
    var marginLeft: Int = 0,
    /** The end margin, under the name some screens give it (used when [marginEnd] is 0). */
    var marginRight: Int = 0,
    /** The start margin as a dimension resource (used when [marginStart] and [marginLeft] are 0). */
    var marginStartResData: Int = 0,
    /** The end margin as a dimension resource (used when [marginEnd] and [marginRight] are 0). */
    var marginEndResData: Int = 0,
    /** The margins as dimension resources, under the names some screens give them (used when the plain ones are 0). */
    var marginStartRes: Int = 0,
    var marginEndRes: Int = 0,
    var marginTopRes: Int = 0,
    var marginBottomRes: Int = 0,
    /** How many items of a grid share a row with this one; null for a full row. */
    var spanLayoutConfig: com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig? = null,
    /** The bottom margin as a dimension resource, under the name some screens give it (used when the other bottom margins are 0). */
    var marginSpacingBottom: Int = 0,
    /** The space below the view (a bottom margin) as a dimension resource; used when the other bottom margins are 0. */
    var bottomSpace: Int = 0,
    /** One padding for both the top and the start, as a dimension resource; used where those are 0. */
    var paddingTopStart: Int = 0
) : Serializable
