package com.zomato.ui.lib.organisms.snippets.headers

import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9View

/** Interaction handed by the generic header to the header snippet it shows. */
interface GenericHeaderInteraction : HeaderSnippetType6View.Interaction, SnippetHeaderType3View.Interaction,
    InfoRailType9View.InfoRailType9Interaction, SnippetHeaderType2View.Interaction, ZSnippetHeaderType5.Interaction,
    ZHeaderSnippetType9.Interaction
