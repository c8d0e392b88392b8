package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import java.lang.ref.WeakReference

/** A view whose image animation reports its end to [callbackReference], held weakly. */
interface ImageAnimationHolder {
    val callbackReference: WeakReference<Callback>?

    /** Told when the image animation has finished. */
    interface Callback {
        fun onAnimationFinished()
    }
}
