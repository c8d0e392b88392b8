/*
 * An empty class with an empty companion object and no members.
 */
package com.library.zomato.ordering.utils

class CompanionHost {
    companion object
}
