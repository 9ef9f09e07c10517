// Stands in for Firebase JobDispatcher's JobParameters (com.firebase.jobdispatcher): the job a JobService was started for.
package com.firebase.jobdispatcher;

public final class JobParameters {
    JobParameters() {
    }
}
