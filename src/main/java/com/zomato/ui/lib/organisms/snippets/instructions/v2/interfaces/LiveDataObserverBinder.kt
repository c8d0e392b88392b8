/*
 * Subscribes text and integer progress callbacks to a lifecycle owner that is passed as a
 * WeakReference, so the owner may already be gone when it is read.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

interface LiveDataObserverBinder {
    fun observeText(
        lifecycleOwnerRef: WeakReference<LifecycleOwner>,
        onText: (String) -> Unit
    )

    fun observeProgress(
        lifecycleOwnerRef: WeakReference<LifecycleOwner>,
        onProgress: (Int) -> Unit
    )
}
