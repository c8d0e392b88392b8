package com.zomato.library.editiontsp.misc.helpers

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/** No spacing on any side: rows of an edition form that sit flush against their neighbours, as its banners do. */
class EditionSpacingConfiguration : SpacingConfiguration {
    override val leftSpacing: Int = 0
    override val rightSpacing: Int = 0
    override val topSpacing: Int = 0
    override val bottomSpacing: Int = 0
}
