// Stands in for androidx.appcompat.app.l: an appcompat AppCompatDelegate helper under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.appcompat.app;

import android.content.Context;

public final class l {
    public static void H(Context context) {
    }

    public static void z(Object locales) {
    }
}
