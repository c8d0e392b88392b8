// Stands in for androidx.room.u: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.room;

public final class u implements androidx.arch.core.util.Function<Object, Object> {
    public u(Object... args) {
    }
    @Override public Object apply(Object input) {
        return null;
    }
}
