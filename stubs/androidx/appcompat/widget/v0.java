// Stands in for androidx.appcompat.widget.v0: an appcompat widget internal under its shrunk name whose nested c is a menu-item listener that returns nothing (no public appcompat type has that shape).
package androidx.appcompat.widget;

import android.view.MenuItem;

public final class v0 {
    public interface c {
        void onMenuItemClick(MenuItem item);
    }

    private v0() {
    }
}
