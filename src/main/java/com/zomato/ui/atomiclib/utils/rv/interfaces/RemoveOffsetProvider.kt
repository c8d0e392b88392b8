/*
 * Lets a list item hold an optional, mutable offset-removal flag.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

interface RemoveOffsetProvider {
    var shouldRemoveOffset: Boolean?
}
