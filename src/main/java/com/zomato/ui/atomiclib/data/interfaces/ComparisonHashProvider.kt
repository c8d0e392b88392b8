package com.zomato.ui.atomiclib.data.interfaces


/** Data identified by an [id], with a hash of its contents to tell a changed copy apart. */
interface ComparisonHashProvider {
    val id: String?
    val comparisonHash: String?
}
