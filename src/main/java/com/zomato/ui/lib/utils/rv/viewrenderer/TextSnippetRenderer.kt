package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

/** Renders text rows ([TextSnippetVR]) at full width. */
class TextSnippetRenderer @JvmOverloads constructor(
    interaction: TextSnippetViewHolder.Interaction? = null
) : TextSnippetVR(0, interaction)
