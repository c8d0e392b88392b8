package com.zomato.library.editiontsp.misc.interfaces

/**
 * A row of an edition form that belongs to a radio group: [groupID] names its own group, and a child row
 * ([isChild]) is shown under the radio button of [parentGroupID] that opened it.
 */
interface EditionFormRVData {
    var groupID: String?
    var isChild: Boolean
    var parentGroupID: String?
}
