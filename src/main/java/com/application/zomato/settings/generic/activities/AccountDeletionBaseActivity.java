/*
 * Base for account-deletion screens that show a progress dialog and then hand control to the
 * subclass through onDelayElapsed. That call comes after a one-second delay on a background
 * thread. performDeletion is the separate hook that DeleteAccountRunnable calls. isActive guards
 * each dialog show and dismiss, so nothing touches the dialog on a finishing or destroyed
 * activity.
 */
package com.application.zomato.settings.generic.activities;

import android.os.Bundle;
import android.view.View;

import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;
import com.application.zomato.settings.generic.dialog.DeleteProgressDialog;
import com.google.android.play.core.assetpacks.h1;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class AccountDeletionBaseActivity extends GenericSettingsActivity {

  /**
   * Created in onCreate, so showDeletionProgress must not run before it.
   */
  public DeleteProgressDialog dialog;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    dialog = new DeleteProgressDialog(this);
  }

  public final boolean isActive() {
    return !(isDestroyed() || isFinishing());
  }

  /**
   * Shows the progress state of the dialog and runs
   * {@link #onDelayElapsed()} after 1000 ms.
   */
  public final void showDeletionProgress() {
    if (!isActive()) {
      return;
    }
    // Only the progress view stays visible; the content and buttons are hidden.
    dialog.contentView.setVisibility(View.GONE);
    dialog.buttonView.setVisibility(View.GONE);
    dialog.progressView.setVisibility(View.VISIBLE);
    dialog.show();

    try {
      DelayedDeletionRunnable task = new DelayedDeletionRunnable((DeleteAccountActivity)this);

      ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
      // onDelayElapsed runs on the executor's thread, not the main thread, about 1000 ms later.
      ses.schedule(task, 1000, TimeUnit.MILLISECONDS);
      // shutdown only refuses new tasks; under the default policy the already scheduled task still
      // runs, after which the thread ends.
      ses.shutdown();
    } catch (RejectedExecutionException e) {
      h1.a0(e);
      if (isActive()) {
        dialog.dismiss();
      }
    }
  }

  //region Abstract Methods
  /**
   * Run by {@link DeleteAccountRunnable}.
   */
  public abstract void performDeletion();

  /**
   * Called once the delay started by {@link #showDeletionProgress()} has elapsed.
   */
  public abstract void onDelayElapsed();
  //endregion
}
