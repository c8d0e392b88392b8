package com.zomato.library.editiontsp.misc.models

import java.io.Serializable

/** The bottom of an edition page: a footer strip, the submit and skip buttons and the location popup. */
class EditionBottomSectionData(
    val titleData: EditionTitleBGModel?,
    val buttonData: EditionButtonData?,
    val skipButtonData: EditionButtonData?,
    val locationModel: EditionRequestLocationModel?
) : Serializable {
    /** The footer strip ([titleData]). */
    val titleBgModel: EditionTitleBGModel?
        get() = titleData
}
