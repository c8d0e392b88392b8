/*
 * Declares a nullable, read-only separator colour property for implementing snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData

interface SeparatorColorHolder {
    val separatorColor : ColorData?
}
