/*
 * Exposes the prize header's container and its eight text views as fixed fields, paired by number
 * as title and subtitle for prizes 1 through 4. The constructor only stores views the subclass has
 * already resolved, so none of the fields changes after construction.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The leaderboard prize header: up to four prizes, each a title over a subtitle.
 */
public abstract class LayoutLbPrizeHeaderBinding extends ViewDataBinding {
    public final LinearLayout llParentPrizeHeader;
    public final ZTextView tvTitlePrize1;
    public final ZTextView tvSubtitlePrize1;
    public final ZTextView tvTitlePrize2;
    public final ZTextView tvSubtitlePrize2;
    public final ZTextView tvTitlePrize3;
    public final ZTextView tvSubtitlePrize3;
    public final ZTextView tvTitlePrize4;
    public final ZTextView tvSubtitlePrize4;

    /**
     * Views are assigned by position, so swapping two ZTextView arguments would still compile but
     * would put a view in the wrong field, for example a prize 2 title into tvTitlePrize1.
     */
    protected LayoutLbPrizeHeaderBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llParentPrizeHeader, ZTextView tvTitlePrize1, ZTextView tvSubtitlePrize1, ZTextView tvTitlePrize2, ZTextView tvSubtitlePrize2, ZTextView tvTitlePrize3, ZTextView tvSubtitlePrize3, ZTextView tvTitlePrize4, ZTextView tvSubtitlePrize4) {
        super(bindingComponent, root, localFieldCount);
        this.llParentPrizeHeader = llParentPrizeHeader;
        this.tvTitlePrize1 = tvTitlePrize1;
        this.tvSubtitlePrize1 = tvSubtitlePrize1;
        this.tvTitlePrize2 = tvTitlePrize2;
        this.tvSubtitlePrize2 = tvSubtitlePrize2;
        this.tvTitlePrize3 = tvTitlePrize3;
        this.tvSubtitlePrize3 = tvSubtitlePrize3;
        this.tvTitlePrize4 = tvTitlePrize4;
        this.tvSubtitlePrize4 = tvSubtitlePrize4;
    }
}
