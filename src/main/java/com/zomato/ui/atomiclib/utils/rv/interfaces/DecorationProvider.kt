/*
 * Lets a list item report an optional flag for using decoration.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

interface DecorationProvider {
    val shouldUseDecoration: Boolean?
}
