// Stands in for Firebase JobDispatcher's Job (com.firebase.jobdispatcher): the service to run and the job's tag.
package com.firebase.jobdispatcher;

/**
 * Keeps service and tag; unlike the library, build() never checks either is set.
 */
public final class Job {
    final Class<? extends JobService> service;
    final String tag;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
