package com.zomato.library.editiontsp.misc.interfaces

import com.zomato.library.editiontsp.misc.models.EditionActionItemData

/** A response of an edition form page: it carries the action of the page's back button. */
interface APIResponseInterface {
    val backAction: EditionActionItemData?
}
