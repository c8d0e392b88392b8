// Stands in for com.google.android.play.core.review.ReviewManager (Play In-App Review). There is no Play Store
// here, so a review flow can never be requested: the request task fails, as it does without the Store.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.failed(new IllegalStateException("Play Store is not available"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.failed(new IllegalStateException("Play Store is not available"));
    }
}
