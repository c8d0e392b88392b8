package com.zomato.ui.atomiclib.data

/** Data that carries the [identificationData] a list finds it by; it may be set after parsing. */
interface IdentificationDataProvider {
    var identificationData: IdentificationData?
}
