package payments.zomato

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that finds the child with [id] under [view] on first read and keeps it, e.g.
 * `val title: TextView by ViewFinder(R.id.title, itemView)`. A missing child or a child of another
 * type throws on that read.
 */
class ViewFinder<T : View>(private val id: Int, private val view: View) : ReadOnlyProperty<Any?, T> {

    private var found: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        found?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val child = view.findViewById<View>(id) as T?
            ?: throw IllegalStateException("View ${property.name} (id $id) not found")
        found = child
        return child
    }
}
