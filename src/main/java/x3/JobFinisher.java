/*
 * Single callback that receives the JobParameters of a job to finish.
 */
package x3;

import android.app.job.JobParameters;

/** Implemented by the app's JobService, which calls jobFinished(params, false). */
public interface JobFinisher {
    void finishJob(JobParameters params);
}
