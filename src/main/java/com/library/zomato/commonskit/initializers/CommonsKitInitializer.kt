package com.library.zomato.commonskit.initializers

/**
 * Marks the app-side object that set up the commons kit (the ordering kit's AppHelper); kits keep
 * a reference to it to reach the app. It asks for nothing of its own.
 */
interface CommonsKitInitializer
