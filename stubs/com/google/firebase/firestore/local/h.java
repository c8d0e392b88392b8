// Stands in for com.google.firebase.firestore.local.h: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument, the last one) that the shrunk build placed under this library package; its case bodies are not in the first commit. The case the app's code selects is written from its caller; any other does nothing.
package com.google.firebase.firestore.local;

import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingCategoriesFragment;

public final class h implements Runnable {
    private final Object[] args;

    public h(Object... args) {
        this.args = args;
    }

    @Override public void run() {
        if (args.length == 3 && Integer.valueOf(2).equals(args[2])) {
            // The product listing's categories were set (DispatchingObserver): the selected one (args[1]) is chosen
            // once the list has laid them out.
            ((ProductListingCategoriesFragment) args[0]).selectCategory((Integer) args[1]);
        }
    }
}
