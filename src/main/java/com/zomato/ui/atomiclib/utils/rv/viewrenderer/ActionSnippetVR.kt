package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR as KitActionSnippetVR

/**
 * The action row renderer under the name some screens import it by: the same rows and taps as
 * the kit's ActionSnippetVR.
 */
class ActionSnippetVR @JvmOverloads constructor(
    interaction: KitActionSnippetVR.Interaction? = null,
    spanCount: Int = 0
) : KitActionSnippetVR(interaction, spanCount)
