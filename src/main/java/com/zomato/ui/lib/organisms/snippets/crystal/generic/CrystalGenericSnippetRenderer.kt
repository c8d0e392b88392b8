package com.zomato.ui.lib.organisms.snippets.crystal.generic

import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/**
 * Renders the generic order tracking snippet ([CrystalGenericSnippetVR.Data]) in lists built for a
 * page's snippet interaction: a tap goes to [interaction] when it hears snippet row taps.
 */
class CrystalGenericSnippetRenderer(interaction: Any? = null) :
    BaseSnippetVR<CrystalGenericSnippetVR.Data>(
        CrystalGenericSnippetVR.Data::class.java,
        interaction as? SnippetRowClickListener
    )
