package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.IdentificationData

/** List data that carries the [identificationData] the server uses to find it again. */
interface IdentifiableItem {
    var identificationData: IdentificationData?
}
