package com.zomato.crystal.init

/** Thrown when the order tracking kit is used before the application initialised it. */
class InitializationException(message: String?) : Exception(message)
