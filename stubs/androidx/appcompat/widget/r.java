// Stands in for androidx.appcompat.widget.r: an appcompat widget helper under its shrunk name; no public class of the served library does this job, and the stand-in does nothing beyond holding what callers touch.
package androidx.appcompat.widget;

import android.view.View;

public final class r {
    public static void o(View view) {
    }
}
