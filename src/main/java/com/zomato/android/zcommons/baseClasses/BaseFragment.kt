package com.zomato.android.zcommons.baseClasses

import androidx.fragment.app.Fragment

/**
 * The base of the app's fragments. As a [ClassProvider] it hands out what its hosts provide; subclasses
 * override [get] to add their own objects.
 */
open class BaseFragment : Fragment(), ClassProvider {

    /** The nearest host of type [clazz] (parent fragments, then the activity), or what a providing host gives. */
    fun <T> getFromParent(clazz: Class<T>): T? = findInHosts(this, clazz)

    override fun <T> get(clazz: Class<T>): T? = getFromParent(clazz)

    /** Whether the host shows its aerobar while this fragment is on screen. */
    open fun shouldShowAerobarInFragment(): Boolean = true
}

/**
 * Walks up from [fragment]'s parent fragment to its activity: the first host that is a [clazz] is the answer;
 * the first [ClassProvider] is asked instead (it answers for everything above it).
 */
internal fun <T> findInHosts(fragment: Fragment, clazz: Class<T>): T? {
    var host: Any? = fragment.parentFragment ?: fragment.activity
    while (host != null) {
        if (clazz.isInstance(host)) return clazz.cast(host)
        if (host is ClassProvider) return host.get(clazz)
        host = (host as? Fragment)?.let { it.parentFragment ?: it.activity }
    }
    return null
}
