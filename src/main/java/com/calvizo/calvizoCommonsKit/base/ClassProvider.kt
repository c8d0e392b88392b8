package com.calvizo.calvizoCommonsKit.base

/**
 * A host (usually an activity) that hands out the objects it owns by their class. The kit's
 * screens use the app's own contract; this is that interface under the kit's package.
 */
typealias ClassProvider = com.zomato.android.zcommons.baseClasses.ClassProvider
