// Stands in for com.clevertap.android.sdk.task.i: CleverTap's task success listener under its shrunk name (the
// OnSuccessListener stand-in; no CleverTap here).
package com.clevertap.android.sdk.task;

public interface i<TResult> extends OnSuccessListener<TResult> {
}
