package com.application.zomato.settings.account.accountDeletion.fragments;

import android.content.Context;

import com.application.zomato.settings.account.accountDeletion.activities.DeleteAccountActivity;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.NitroChecklistData;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.application.zomato.settings.generic.interfaces.ChecklistListener;
import com.application.zomato.settings.generic.interfaces.EditTextListener;
import com.application.zomato.settings.generic.interfaces.ListEventListener;
import com.application.zomato.settings.generic.interfaces.ListItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The rows of the account deletion screen: the reasons to tick, a field for more words and the
 * delete button. The ticked reasons and the typed text are kept here; the button hands them to
 * the DeleteAccountActivity that hosts the fragment.
 */
public class DeleteAccountFragment extends ListFragment
        implements ListItemClickListener, ChecklistListener, EditTextListener {

    /** Ticked reason texts, in the order they were ticked. */
    public final LinkedHashSet<String> selectedReasons = new LinkedHashSet<>();

    /** What the user typed into the comment field. */
    public String comments = "";

    @Override
    public final ListEventListener getClickListener() {
        return this;
    }

    @Override
    public final void onCheckChanged(NitroChecklistData item, boolean isChecked) {
        if (item == null) {
            return;
        }
        item.checked = isChecked;
        if (isChecked) {
            selectedReasons.add(item.text);
        } else {
            selectedReasons.remove(item.text);
        }
    }

    @Override
    public final void onTextChanged(EditTextItem item, String text) {
        comments = text != null ? text : "";
        if (item != null) {
            item.enteredText = comments;
        }
    }

    /** Only the delete button (DeleteAccountActivity.ID_DELETE_BUTTON) acts. */
    @Override
    public final void onItemClick(NitroListItemData item) {
        if (item == null || item.id != DeleteAccountActivity.ID_DELETE_BUTTON) {
            return;
        }
        Context context = hostContext;
        if (context instanceof DeleteAccountActivity) {
            ((DeleteAccountActivity) context).confirmDeletion(new ArrayList<>(selectedReasons), comments.trim());
        }
    }
}
