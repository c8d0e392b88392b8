package com.library.zomato.commonskit.commons

/** The name some callers use for [CleverTapHelper]: the same events, sent the same way. */
typealias CleverTapManager = CleverTapHelper
