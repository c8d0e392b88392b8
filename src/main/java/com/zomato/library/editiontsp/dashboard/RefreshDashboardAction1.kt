/*
 * Wraps refreshDashboard of the given receiver as a no-argument function; invoke casts the
 * receiver to EditionDashboardViewModel, so any other receiver throws.
 */
package com.zomato.library.editiontsp.dashboard

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("ClassName")
private class RefreshDashboardAction1(receiver : Any?) : FunctionReferenceImpl(0, receiver, EditionDashboardViewModel::class.java, "refreshDashboard", "refreshDashboard()V", 0), Function0<Any?>{
    override fun invoke() {
        (this.receiver as EditionDashboardViewModel).refreshDashboard()
    }
}
