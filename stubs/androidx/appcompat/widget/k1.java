// Stands in for androidx.appcompat.widget.k1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the cases written below (from their callers) and does nothing for the others.
package androidx.appcompat.widget;

public final class k1 implements Runnable {
    private final Object[] args;

    public k1(Object... args) {
        this.args = args;
    }

    @Override public void run() {
        int kind = args.length > 1 && args[1] instanceof Integer ? (Integer) args[1] : -1;
        switch (kind) {
            case 28: {
                // The leaderboard's user header: once its bottom container is laid out, its height is kept, as the
                // app bar's offset listener collapses the container from that height (minScrollOffset).
                com.library.zomato.ordering.leaderboard.LeaderBoardFragment f =
                        (com.library.zomato.ordering.leaderboard.LeaderBoardFragment) args[0];
                com.library.zomato.ordering.databinding.FragmentLeaderboardBinding b = f.getBinding();
                if (b != null && b.llUserInfo != null && f.getMinScrollOffset() < 1f) {
                    f.setMinScrollOffset(b.llUserInfo.llBottomContainer.flUserBottomContainer.getHeight());
                }
                break;
            }
            case 9: {
                // The table-code page (qrScanner QrCaptureActivity): once the code entry has faded in after a tap on
                // the collapsed hint, the first code field takes the focus and the keyboard opens for it.
                com.application.zomato.qrScanner.view.QrCaptureActivity activity =
                        (com.application.zomato.qrScanner.view.QrCaptureActivity) args[0];
                if (!activity.getInputFields().isEmpty()) {
                    com.zomato.commons.helpers.KeyboardHelper.showKeyboard(activity.getInputFields().getFirst().getEditText());
                }
                break;
            }
            default:
                break;
        }
    }
}
