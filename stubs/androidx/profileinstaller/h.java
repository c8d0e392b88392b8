// Stands in for androidx.profileinstaller.h: ProfileInstaller under its shrunk name, as far as the program's
// files name it: its diagnostics callback c, whose a(code, data) reports a result of the profile installation
// (the public counterpart is ProfileInstaller.DiagnosticsCallback.onResultReceived, which the shrunk build
// renamed; nothing in the served library implements this stand-in).
package androidx.profileinstaller;

public final class h {
    private h() {
    }

    public interface c {
        void a(int code, Object data);
    }
}
