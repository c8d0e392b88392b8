package com.zomato.ui.atomiclib.data

/** Data that a list can find again through its [identificationData]. */
interface IdentificationHolder {
    val identificationData: IdentificationData?
}
