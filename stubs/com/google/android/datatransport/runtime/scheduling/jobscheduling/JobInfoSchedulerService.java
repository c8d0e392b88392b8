// Stands in for com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService: the data-transport runtime's job service that uploads queued events (nothing is queued here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override public boolean onStopJob(JobParameters params) {
        return false;
    }
}
