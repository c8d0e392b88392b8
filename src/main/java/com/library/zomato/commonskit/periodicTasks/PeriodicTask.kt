package com.library.zomato.commonskit.periodicTasks

/**
 * Work that runs again and again in the background (for example the push token sync).
 * [jobSource] names what started the run; returns whether the run succeeded.
 */
interface PeriodicTask {
    fun runPeriodicTask(jobSource: String): Boolean
}
