// Stands in for retrofit2.g: Retrofit's package-private DefaultCallAdapterFactory under its shrunk name, with
// b = its ExecutorCallbackCall (b = the delegate call) and b.a = the callback that call wraps around the caller's
// (this$0 = the ExecutorCallbackCall). No public Retrofit class does this job; callers only read these fields.
package retrofit2;

public final class g {
    private g() {}

    public abstract static class b<T> implements Call<T> {
        public Call<T> b;

        @Override
        public abstract Call<T> clone();

        public static final class a {
            public b<Object> this$0;
        }
    }
}
