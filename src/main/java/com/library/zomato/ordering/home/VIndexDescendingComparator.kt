/*
 * Orders animation configs by vIndex, largest first, by swapping compareValues arguments; vIndex 5
 * sorts before 2.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

class VIndexDescendingComparator<T> : Comparator<DynamicSnippetAnimationConfig> {
    override fun compare(a: DynamicSnippetAnimationConfig, b: DynamicSnippetAnimationConfig): Int =
        compareValues(b.vIndex, a.vIndex)
}
