package com.zomato.ui.lib.organisms.snippets.rescards

/** A card whose bottom shows a rotating list of image + subtitle containers. */
interface ResCardStyleData {
    val bottomImageSubtitle: List<ResBottomContainer>?
}
