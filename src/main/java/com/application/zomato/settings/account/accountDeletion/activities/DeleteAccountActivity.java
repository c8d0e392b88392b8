package com.application.zomato.settings.account.accountDeletion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.zomato.R;
import com.application.zomato.settings.account.accountDeletion.AccountDeletionApi;
import com.application.zomato.settings.account.accountDeletion.fragments.DeleteAccountFragment;
import com.application.zomato.settings.generic.activities.AccountDeletionBaseActivity;
import com.application.zomato.settings.generic.activities.DeleteAccountRunnable;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.NitroChecklistData;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.data.NitroSimpleTextData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.helpers.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Deletes the signed-in user's account. The list asks why (reasons to tick and a comment); the
 * delete button asks for confirmation in the deletion dialog, which then shows its progress while
 * the request runs. A deleted account is signed out here and the app starts again at home.
 */
public class DeleteAccountActivity extends AccountDeletionBaseActivity {

    /** The item id of the delete button row. */
    public static final int ID_DELETE_BUTTON = 100;

    /** The comment row's id. */
    public static final int ID_COMMENTS = 101;

    /** View type of the settings adapter's button rows. */
    private static final int TYPE_BUTTON = 5;

    /** The reasons and comment of the confirmed deletion, sent by performDeletion. */
    private List<String> pendingReasons = new ArrayList<>();
    private String pendingComments = "";

    private boolean deletionRunning;

    @Override
    public String getScreenTag() {
        return "DeleteAccount";
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public ListFragment createListFragment() {
        ArrayList<android.os.Parcelable> data = new ArrayList<>();
        data.add(new NitroPageHeaderData(
                ResourceHelper.getString(R.string.delete_account_title),
                ResourceHelper.getString(R.string.delete_account_subtitle)));
        data.add(new NitroSimpleTextData(ResourceHelper.getString(R.string.delete_account_reason_prompt), 0));
        int[] reasons = {
                R.string.delete_account_reason_not_using,
                R.string.delete_account_reason_other_account,
                R.string.delete_account_reason_privacy,
                R.string.delete_account_reason_other};
        for (int i = 0; i < reasons.length; i++) {
            data.add(new NitroChecklistData(i + 1, ResourceHelper.getString(reasons[i]), false));
        }
        EditTextItem comments = new EditTextItem(ID_COMMENTS, ResourceHelper.getString(R.string.delete_account_comments_hint));
        comments.lines = 3;
        data.add(comments);
        NitroListItemData deleteButton = new NitroListItemData(
                ResourceHelper.getString(R.string.delete_account_button), "", ID_DELETE_BUTTON);
        deleteButton.type = TYPE_BUTTON;
        data.add(deleteButton);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ListFragment.UI_DATA, data);
        DeleteAccountFragment fragment = new DeleteAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks the user to confirm deleting the account for reasons and comments; a confirmation starts
     * the deletion progress. Taps while a deletion runs are ignored.
     */
    public final void confirmDeletion(List<String> reasons, String comments) {
        if (!isActive() || deletionRunning) {
            return;
        }
        pendingReasons = reasons != null ? reasons : new ArrayList<>();
        pendingComments = comments != null ? comments : "";

        ViewGroup content = (ViewGroup) dialog.contentView;
        content.removeAllViews();
        TextView message = new TextView(this);
        message.setText(R.string.delete_account_confirm_message);
        content.addView(message);

        ViewGroup buttons = (ViewGroup) dialog.buttonView;
        buttons.removeAllViews();
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button confirm = new Button(this);
        confirm.setText(R.string.delete_account_button);
        confirm.setOnClickListener(v -> {
            deletionRunning = true;
            showDeletionProgress();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.contentView.setVisibility(View.VISIBLE);
        dialog.buttonView.setVisibility(View.VISIBLE);
        dialog.progressView.setVisibility(View.GONE);
        dialog.show();
    }

    /** Runs off the main thread (see showDeletionProgress): the request goes out from the main thread. */
    @Override
    public void onDelayElapsed() {
        runOnUiThread(new DeleteAccountRunnable(this));
    }

    /** Sends the deletion with the confirmed reasons and comment. */
    @Override
    public void performDeletion() {
        if (!isActive()) {
            return;
        }
        AccountDeletionApi.deleteAccount(TextUtils.join(",", pendingReasons), pendingComments,
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            onAccountDeleted();
                        } else {
                            onDeletionFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onDeletionFailed();
                    }
                });
    }

    /** The account is gone: its session is dropped and the app starts again at home. */
    private void onAccountDeleted() {
        deletionRunning = false;
        for (String key : new String[]{"uid", "email", "username", "thumbUrl", "access_token"}) {
            SharedPrefsHelper.remove(key);
        }
        if (isActive()) {
            dialog.dismiss();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void onDeletionFailed() {
        deletionRunning = false;
        if (!isActive()) {
            return;
        }
        dialog.dismiss();
        Toast.makeText(this, ResourceHelper.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show();
    }
}
