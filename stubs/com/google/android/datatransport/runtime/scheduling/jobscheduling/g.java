// Stands in for com.google.android.datatransport.runtime.scheduling.jobscheduling.g: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in accepts the same arguments and does nothing when called.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class g implements android.widget.PopupMenu.OnMenuItemClickListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public g(Object... args) {
    }
    @Override public boolean onMenuItemClick(android.view.MenuItem item) {
        return false;
    }
}
