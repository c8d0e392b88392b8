// Stands in for androidx.customview.poolingcontainer.b, the shrunk name of the pooling-container
// library's internal listener holder (PoolingContainerListenerHolder), which the app keeps as a view
// tag. The library (androidx.customview:customview-poolingcontainer) is not served here, and the
// holder is internal to it; callers only create it and store it.
package androidx.customview.poolingcontainer

class b
