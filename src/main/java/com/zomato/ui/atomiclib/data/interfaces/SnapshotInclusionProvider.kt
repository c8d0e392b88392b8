package com.zomato.ui.atomiclib.data.interfaces

/** Snippet data that is drawn into a screen snapshot when [shouldIncludeInSnapshot] is true. */
interface SnapshotInclusionProvider {
    var shouldIncludeInSnapshot: Boolean?
}
