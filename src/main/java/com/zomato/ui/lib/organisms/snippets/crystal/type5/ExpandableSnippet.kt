/*
 * A mutable, nullable expansion flag that snippet data can expose.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

interface ExpandableSnippet {
    var isExpanded: Boolean?
}
