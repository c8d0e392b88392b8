// Stands in for androidx.camera.lifecycle.b: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; its case bodies are not in the first commit, so this stand-in runs the cases written below (from their callers) and answers null for the others.
package androidx.camera.lifecycle;

import com.application.zomato.tabbed.data.HeaderDataWrapper;
import com.zomato.ui.atomiclib.data.button.ButtonData;

public final class b implements androidx.arch.core.util.Function<Object, Object> {
    private final Object[] args;

    public b(Object... args) {
        this.args = args;
    }
    @Override public Object apply(Object input) {
        int kind = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : -1;
        if (kind == 3 || kind == 5) {
            // The drawer header (DrawerViewModel, bound by DrawerHeaderBinding): kind 3 is its bottom button's data
            // (the binding hides the button without one), kind 5 that button's layout config (applied to the button).
            HeaderDataWrapper wrapper = (HeaderDataWrapper) input;
            ButtonData button = wrapper == null || wrapper.getHeaderData() == null ? null : wrapper.getHeaderData().getBottomButton();
            if (kind == 3) return button;
            return button == null ? null : button.getLayoutConfig();
        }
        return null;
    }
}
