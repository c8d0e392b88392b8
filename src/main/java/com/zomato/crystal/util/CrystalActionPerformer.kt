package com.zomato.crystal.util

import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetType4Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6Interaction
import com.zomato.ui.lib.utils.rv.ErrorType1ViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType2Renderer

/**
 * What the order tracking page's lists report to: the taps and actions of every snippet renderer
 * its lists use, so that one object (the page) can be handed to all of them.
 */
interface CrystalActionPerformer :
    SnippetRowClickListener,
    ErrorType1ViewHolder.Listener,
    TextSnippetType2Renderer.TextSnippetType2Interactor,
    CrystalSnippetType4Interaction,
    CrystalSnippetType5Interaction,
    CrystalSnippetType6Interaction
