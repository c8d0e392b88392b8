// Stands in for androidx.compose.runtime.collection.e, Compose's MutableVector under its shrunk name (Jetpack
// Compose runtime, served, but an internal or compiled form that plain Kotlin cannot name): a growable array; a is the backing array, c the size, d adds
// at the end and t removes the range [start, end).
package androidx.compose.runtime.collection

class e<T>(@JvmField var a: Array<Any?> = arrayOfNulls(16), @JvmField var c: Int = 0) {

    fun d(element: T): Boolean {
        if (c == a.size) a = a.copyOf(maxOf(1, a.size * 2))
        a[c++] = element
        return true
    }

    fun t(start: Int, end: Int) {
        if (end <= start) return
        System.arraycopy(a, end, a, start, c - end)
        val newSize = c - (end - start)
        for (i in newSize until c) a[i] = null
        c = newSize
    }
}
