/*
 * Contract through which loaded data and status changes reach listeners.
 */
package com.library.zomato.ordering.api;

public interface ApiResultListener {
    void onDataLoaded(int i, int i2, int i3, Object obj, String str, String str2, boolean z);

    void onStatusChanged(int i, int i2, Object obj);
}
