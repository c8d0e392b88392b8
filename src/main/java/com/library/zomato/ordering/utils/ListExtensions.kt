package com.library.zomato.ordering.utils

/** The item at [index], or null when the list is null or the index is out of range. */
fun <T> getItemOrNull(index: Int, list: List<T>?): T? = CollectionUtils.getOrNull(index, list)

fun <T> safeGet(index: Int, list: List<T>?): T? = CollectionUtils.getOrNull(index, list)

fun <T> getItemSafely(index: Int, list: List<T>?): T? = CollectionUtils.getOrNull(index, list)

fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = CollectionUtils.getOrNull(index, list)

/** The collection itself, or null when it is null or empty. */
fun <C : Collection<*>> C?.nullIfEmpty(): C? = if (this.isNullOrEmpty()) null else this

fun <C : Collection<*>> C?.nullIfEmptyList(): C? = nullIfEmpty()
