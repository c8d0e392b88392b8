// Stands in for androidx.compose.foundation.lazy's LazyColumn and items (Jetpack Compose foundation, not on this
// build's class path): the list content is run once over all items, since nothing is shown here.
package androidx.compose.foundation.lazy

import androidx.compose.ui.Modifier

interface LazyItemScope

interface LazyListScope {
    fun item(content: LazyItemScope.() -> Unit)
}

inline fun <T> LazyListScope.items(items: List<T>, crossinline itemContent: LazyItemScope.(item: T) -> Unit) {
    for (element in items) item { itemContent(element) }
}

fun LazyColumn(modifier: Modifier = Modifier, content: LazyListScope.() -> Unit) {
    val scope = object : LazyListScope {
        override fun item(content: LazyItemScope.() -> Unit) {
            object : LazyItemScope {}.content()
        }
    }
    scope.content()
}
