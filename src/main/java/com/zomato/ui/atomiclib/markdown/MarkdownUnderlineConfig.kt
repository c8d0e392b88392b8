package com.zomato.ui.atomiclib.markdown

import com.zomato.ui.atomiclib.utils.MarkdownClickCallback

/** Renders "<u>" text underlined, drawn as [clickCallback] says when it is set. */
class MarkdownUnderlineConfig : MarkdownTagConfig("<u>") {
    var clickCallback: MarkdownClickCallback? = null
}
