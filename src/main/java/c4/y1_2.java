package c4;

/** Job-service helper; a is the service, which implements x3.JobFinisher. */
public final class y1_2 {
    public final Object a;

    public y1_2(Object a) {
        this.a = a;
    }
}
