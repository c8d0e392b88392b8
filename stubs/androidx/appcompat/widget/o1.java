// Stands in for androidx.appcompat.widget.o1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package androidx.appcompat.widget;

public final class o1 implements Runnable {
    public o1(Object... args) {
    }
    @Override public void run() {
    }
}
