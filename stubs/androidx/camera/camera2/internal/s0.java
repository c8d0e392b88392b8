// Stands in for androidx.camera.camera2.internal.s0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when run.
package androidx.camera.camera2.internal;

public final class s0 implements Runnable {
    public s0(Object... args) {
    }
    @Override public void run() {
    }
}
