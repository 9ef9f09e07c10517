/*
 * Job service targeted by the scheduled FCM job; both callbacks return false, so each job ends at
 * once and is never rescheduled.
 */
package com.alvevex.lyrical.video.maker.statusmaker.FCMNotification;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class JobServices extends JobService {
    private static final String TAG = "JobServices";

    @Override
    public boolean onStartJob(JobParameters job) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
