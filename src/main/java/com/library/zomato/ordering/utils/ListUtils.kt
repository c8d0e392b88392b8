package com.library.zomato.ordering.utils

/**
 * The ordering module's list helpers are the commons ones, under the name its files import.
 */
typealias ListUtils = com.zomato.commons.helpers.ListUtils
