// Stands in for com.google.android.play.core.tasks.OnCompleteListener (Play Core tasks API).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
