package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder

/** Holds a [ZV3ImageTextSnippetType19] card, which shows the bound item itself. */
class ImageTextType19ViewHolder(val snippet: ZV3ImageTextSnippetType19) :
    BaseViewHolder<V3ImageTextSnippetDataType19>(snippet)
