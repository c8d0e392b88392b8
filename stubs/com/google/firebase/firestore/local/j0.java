// Stands in for com.google.firebase.firestore.local.j0: an R8-merged dispatcher class (one class for many small callbacks) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package com.google.firebase.firestore.local;

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow;
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData;
import java.util.List;

public final class j0 implements Runnable {
    private final Object[] args;

    public j0(Object... args) {
        this.args = args;
    }
    @Override public void run() {
        // The chat window gets new bubbles (BubbleListUpdater: the new list, the list's last item before them, the
        // window, that item's position): the item that was last is no longer the window's last, and when the first
        // new bubble comes from the same sender its group goes on, so it is no longer its group's last either (the
        // bubble renderers give a group's last bubble the wider gap). It is redrawn with its new flags.
        if (args.length != 4 || !(args[2] instanceof ChatWindow) || !(args[1] instanceof ChatCollectionData)) return;
        List<?> added = (List<?>) args[0];
        if (added == null || added.isEmpty()) return;
        ChatCollectionData last = (ChatCollectionData) args[1];
        last.setLastMessageInWindow(false);
        Object first = added.get(0);
        if (first instanceof ChatCollectionData) {
            ChatCollectionData next = (ChatCollectionData) first;
            if (next.getOwner().getOwnerType() == last.getOwner().getOwnerType()
                    && next.getOwner().getUserId().equals(last.getOwner().getUserId())) {
                last.setLastMessageInCollection(false);
            }
        }
        int position = (Integer) args[3];
        ChatWindow window = (ChatWindow) args[2];
        if (position >= 0 && window.getChatAdapter() != null) window.getChatAdapter().notifyItemChanged(position);
    }
}
