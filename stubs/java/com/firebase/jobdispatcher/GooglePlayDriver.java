// Stands in for Firebase JobDispatcher's GooglePlayDriver (com.firebase.jobdispatcher): runs a job at once by starting its service.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    void schedule(Job job) {
        context.startService(new Intent(context, job.service).setAction(job.tag));
    }
}
