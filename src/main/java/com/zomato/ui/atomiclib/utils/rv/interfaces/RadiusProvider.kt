/*
 * Lets a list item hold optional, mutable top and bottom radii.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

interface RadiusProvider {
    var topRadius: Float?
    var bottomRadius: Float?
}
