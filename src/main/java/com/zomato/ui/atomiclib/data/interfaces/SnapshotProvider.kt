package com.zomato.ui.atomiclib.data.interfaces

/** Data whose view is drawn into a screen's snapshot when [shouldIncludeInSnapshot] is true. */
interface SnapshotProvider {
    var shouldIncludeInSnapshot: Boolean?
}
