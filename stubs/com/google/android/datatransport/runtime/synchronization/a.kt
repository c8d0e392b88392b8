// Stands in for com.google.android.datatransport.runtime.synchronization.a: the data-transport runtime's
// SynchronizationGuard under its shrunk name; a.a is its critical section, t() = execute. Written in Kotlin
// because the nested type shares the outer one's name.
package com.google.android.datatransport.runtime.synchronization

interface a {
    interface a<T> {
        fun t(): T
    }
}
