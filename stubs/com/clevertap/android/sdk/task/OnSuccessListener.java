// Stands in for com.clevertap.android.sdk.task.OnSuccessListener: CleverTap's task success listener (no CleverTap here).
package com.clevertap.android.sdk.task;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
