package com.library.zomato.commonskit.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.library.zomato.commonskit.periodicTasks.PeriodicTask

/**
 * The periodic background job: runs every registered [PeriodicTask] with [JOB_SOURCE] as its
 * source, and asks to be retried when any of them fails.
 */
class PeriodicSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        var allSucceeded = true
        for (task in tasks) {
            if (!task.runPeriodicTask(JOB_SOURCE)) {
                allSucceeded = false
            }
        }
        return if (allSucceeded) Result.success() else Result.retry()
    }

    companion object {
        /** The source a task receives when this periodic job runs it. */
        const val JOB_SOURCE = "periodic_sync_worker"

        /** The tasks each periodic run goes through, in order. */
        val tasks: MutableList<PeriodicTask> = mutableListOf()
    }
}
