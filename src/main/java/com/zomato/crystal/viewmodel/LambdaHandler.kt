package com.zomato.crystal.viewmodel

/** Holds the handler shared by the crystal pages ([instance], a [CrystalGlobalHandler]). */
open class LambdaHandler {

    companion object {
        @JvmField
        val instance: LambdaHandler = CrystalGlobalHandler()
    }
}
