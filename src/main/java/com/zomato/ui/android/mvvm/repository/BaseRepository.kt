package com.zomato.ui.android.mvvm.repository

import android.os.Bundle

/**
 * Base of the screens' data repositories: holds the screen's intent extras and the one listener
 * that hears about loads, and remembers when the screen went away ([isCleared]) so late
 * responses can be dropped.
 */
abstract class BaseRepository<L> @JvmOverloads constructor(
    protected val intentExtras: Bundle? = null
) {
    var listener: L? = null

    var isCleared: Boolean = false

    /** Hears the steps of a start-up style fetch. */
    interface Listener {
        fun onStart()
        fun onAppStartLoaded()
        fun onError(errorCode: String)
    }

    /** Hears the state of a repository's load. */
    interface RepositoryListener {
        fun onLoading()
        fun onSuccess()
        fun onError(message: String?)
    }
}
