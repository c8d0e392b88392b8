/*
 * Holds the bindable row form of an animated snippet. create copies every field of the server's
 * AnimatedSnippetDataType1 one to one into this immutable data class, which list rows take as
 * UniversalRvData. Each field holds the same object references as the source, so a change to a
 * shared TextData or ImageData shows in both.
 */
package com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** What an animated snippet view binds, made from the server's [AnimatedSnippetDataType1]. */
data class ZAnimatedSnippetDataType1(
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val animatedImage: ImageData? = null,
    val bgColor: ColorData? = null,
    val duration: Int? = null,
    val clickAction: ActionItemData? = null
) : UniversalRvData {
    companion object {
        /**
         * Lets Java callers write ZAnimatedSnippetDataType1.create(data) without going through
         * Companion.
         */
        @JvmStatic
        fun create(data: AnimatedSnippetDataType1): ZAnimatedSnippetDataType1 = ZAnimatedSnippetDataType1(
            title = data.title,
            subtitle = data.subtitle,
            animatedImage = data.animatedImage,
            bgColor = data.bgColor,
            duration = data.duration,
            clickAction = data.clickAction
        )
    }
}
