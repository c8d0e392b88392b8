// Stands in for com.google.android.gms.internal.location.e: under this shrunk name the shipped app's shrinker put
// the view model of a plain separator row (it was merged into the location library's package). A separator shows
// no data, so setting its item does nothing.
package com.google.android.gms.internal.location;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class e extends ItemViewModel {
    @Override
    public void setItem(Object item) {
    }
}
