/*
 * Contract for anything that can be asked to refresh itself.
 */
package com.library.zomato.ordering.menucart.repo

interface Refreshable {
    fun refresh()
}
