package com.zomato.ui.atomiclib.markdown

/** How the markdown parser renders one tag. */
open class MarkdownTagConfig(val tag: String)
