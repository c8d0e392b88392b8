package com.library.zomato.ordering.utils

/**
 * Holds the host callback of the quick-delivery commons kit. The host assigns
 * [calvizoCommonsKitCallback] when it initialises the kit; read it only after that
 * ([isCallbackInitialized] tells).
 */
object SingletonHolder {

    lateinit var calvizoCommonsKitCallback: CalvizoCommonsKitCallback

    /** Set once initialisation of the kit has been asked for, so it is not asked for twice. */
    var isCommonsKitInitialized: Boolean = false

    fun isCallbackInitialized(): Boolean = this::calvizoCommonsKitCallback.isInitialized
}

/** The same holder, under the names other kit files read it by. */
typealias CommonsKitHolder = SingletonHolder
typealias CommonsKitCallbackHolder = SingletonHolder
typealias CalvizoCommonsKitProvider = SingletonHolder
