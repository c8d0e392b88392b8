/*
 * Item view model for the loader row; setItem ignores whatever item it is given.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class LoaderItemViewModel extends ItemViewModel {
    @Override
    public final void setItem(Object obj) {
    }
}
