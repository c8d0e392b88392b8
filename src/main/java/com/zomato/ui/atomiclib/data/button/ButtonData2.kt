package com.zomato.ui.atomiclib.data.button

import java.io.Serializable

/**
 * A button drawn by ZUKButton: its [text] and [subtext], the [intent] it stands for (e.g.
 * "table_booking", "order") with the [deeplink] it opens, its [type], whether it is [enabled]
 * (and [clickableIfDisabled]) and its [color] (a ZUKButton colour code).
 */
class ButtonData2(
    @JvmField val text: String?,
    @JvmField val subtext: String?,
    @JvmField val intent: String?,
    @JvmField val type: Int,
    @JvmField val enabled: Boolean,
    @JvmField val clickableIfDisabled: Boolean,
    @JvmField val deeplink: String?,
    @JvmField val color: Int
) : Serializable
