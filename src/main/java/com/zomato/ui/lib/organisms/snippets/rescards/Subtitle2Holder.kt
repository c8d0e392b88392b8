/*
 * Declares a nullable, read-only secondary subtitle property for implementing snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

interface Subtitle2Holder {
    val subtitle2: TextData?
}
