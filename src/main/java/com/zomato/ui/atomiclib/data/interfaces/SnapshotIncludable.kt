package com.zomato.ui.atomiclib.data.interfaces

/** Snippet data (written with accessors) that is drawn into a screen snapshot when its flag is true. */
interface SnapshotIncludable {
    fun getShouldIncludeInSnapshot(): Boolean?
    fun setShouldIncludeInSnapshot(shouldIncludeInSnapshot: Boolean?)
}
