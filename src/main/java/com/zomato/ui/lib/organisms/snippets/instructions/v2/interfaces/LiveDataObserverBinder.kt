package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LifecycleOwner as s
import java.lang.ref.WeakReference

/**
 * The owner is held weakly, so binding does not keep it from being collected.
 */
interface LiveDataObserverBinder {
    fun observeText(
        lifecycleOwnerRef: WeakReference<s>,
        onText: (String) -> Unit
    )

    fun observeProgress(
        lifecycleOwnerRef: WeakReference<s>,
        onProgress: (Int) -> Unit
    )
}
