package com.zomato.ui.lib.organisms.snippets.crystal.generic

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener

/**
 * Renders the generic crystal snippet rows of the cart (image, title and subtitle); a tap on a row
 * with a click action goes to [listener]. The rows keep no state of their own, so neither
 * [viewModel] nor [lifecycleOwner] is used; they keep the cart's constructor shape.
 */
class CrystalGenericRenderer(
    listener: SnippetRowClickListener? = null,
    @Suppress("UNUSED_PARAMETER") viewModel: Any? = null,
    @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner? = null
) : BaseSnippetVR<CrystalGenericSnippetVR.Data>(CrystalGenericSnippetVR.Data::class.java, listener)
