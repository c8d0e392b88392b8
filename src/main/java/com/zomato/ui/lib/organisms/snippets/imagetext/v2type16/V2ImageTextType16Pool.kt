package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

/**
 * Pre-built v2 type 16 image-text snippet views that a renderer takes, in order, instead of
 * inflating new ones; [currentIndex] is the next view not yet handed out.
 */
object V2ImageTextType16Pool {
    val viewList = ArrayList<V2ImageTextSnippetType16View>()
    var currentIndex = 0
}
