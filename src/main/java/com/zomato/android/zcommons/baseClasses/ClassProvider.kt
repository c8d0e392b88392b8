package com.zomato.android.zcommons.baseClasses

/** A host (usually an activity) that hands out the objects it owns by their class, or null. */
interface ClassProvider {
    fun <T> get(clazz: Class<T>): T?
}
