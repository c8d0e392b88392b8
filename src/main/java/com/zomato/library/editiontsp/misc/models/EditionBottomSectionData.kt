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

    /** The confirming button ([buttonData]), under the name the address page reads it by. */
    val positiveButtonData: EditionButtonData?
        get() = buttonData

    /** The other button ([skipButtonData]), under the name the address page reads it by. */
    val negativeButtonData: EditionButtonData?
        get() = skipButtonData

    /** The location popup ([locationModel]), under the name the address page reads it by. */
    val locationRequestModel: EditionRequestLocationModel?
        get() = locationModel
}
