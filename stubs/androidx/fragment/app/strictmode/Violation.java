// Stands in for androidx.fragment.app.strictmode.Violation: the fragment library's strict-mode violation (added in fragment 1.4; the build uses 1.3.6).
package androidx.fragment.app.strictmode;

public abstract class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}
