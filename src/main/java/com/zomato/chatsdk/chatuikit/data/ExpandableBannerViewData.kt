package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A banner with a header (title and subtitle) and a body that can be expanded and collapsed when
 * [isExpandable], with its background and border colours.
 */
data class ExpandableBannerViewData(
    val title: TextData?,
    val subtitle: TextData?,
    val body: TextData?,
    val isExpandable: Boolean?,
    val bgColor: ColorData?,
    val borderColor: ColorData?
) : Serializable
