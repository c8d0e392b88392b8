// Stands in for androidx.emoji2.text.g: androidx.emoji2's loader callback wrapper under its shrunk name (emoji2 is not on this build's class path): passes a loading failure on to the wrapped callback.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class g extends f.h {
    private final f.h callback;
    private final Executor executor;

    public g(f.h callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void a(Throwable failure) {
        callback.a(failure);
    }
}
