/*
 * Declares a nullable, read-only text strip property for implementing snippet data.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.data.listing.TextStripData

interface TextStripHolder {
    val textStripData: TextStripData?
}
