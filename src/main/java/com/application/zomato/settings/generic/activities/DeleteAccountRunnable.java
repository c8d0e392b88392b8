/*
 * Wraps an account-deletion activity as a Runnable whose run calls performDeletion, so that step
 * can be handed to an executor or handler.
 */
package com.application.zomato.settings.generic.activities;

import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;

public final class DeleteAccountRunnable implements Runnable {
  public final AccountDeletionBaseActivity activity;

  public DeleteAccountRunnable(final DeleteAccountActivity act) {
    activity = act;
  }

  @Override
  public final void run() {
    activity.performDeletion();
  }
}
