/*
 * Declares a nullable, read-only multi-tag property for implementing snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.MultiTagData

interface MultiTagDataHolder {
    val multiTagData: MultiTagData?
}
