package c4;

/** Job-service helper; a is the service, which implements x3.JobFinisher. */
public final class JobServiceHelper {
    public final Object a;

    public JobServiceHelper(Object a) {
        this.a = a;
    }
}
