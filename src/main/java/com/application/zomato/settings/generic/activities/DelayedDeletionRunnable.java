/*
 * Wraps an account-deletion activity as a Runnable whose run calls onDelayElapsed;
 * showDeletionProgress schedules it one second after showing the progress dialog.
 */
package com.application.zomato.settings.generic.activities;

import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;

public final class DelayedDeletionRunnable implements Runnable {
  public final AccountDeletionBaseActivity activity;

  public DelayedDeletionRunnable(final DeleteAccountActivity act) {
    activity = act;
  }

  @Override
  public final void run() {
    activity.onDelayElapsed();
  }
}
