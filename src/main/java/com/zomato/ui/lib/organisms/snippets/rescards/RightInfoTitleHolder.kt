/*
 * Declares a function that implementers use to return an optional title.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

interface RightInfoTitleHolder {
    fun getRightInfoTitle(): TextData?
}
