/*
 * View model for a pager of editorial reviews that owns the adapter and the arrow state. setItem
 * loads new review data into the adapter, clears the loading flag, sets the current position and
 * recomputes which arrows show. Each field change is announced through notifyPropertyChanged with
 * a binding id so bound views refresh. The pager's page-change listener calls
 * updateNavigationState again on each selection.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel;

import com.application.zomato.newRestaurant.editorialReview.adapter.EditorialReviewAdapter;
import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewData;
import com.zomato.ui.android.mvvm.recyclerview.InteractionListener;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public final class EditorialReviewPagerViewModel extends ItemViewModel {
    public EditorialReviewAdapter adapter;
    public boolean visible = true;
    public boolean hasNext;
    public boolean hasPrevious;
    public boolean loading = false;
    public int position = 0;
    public EditorialReviewData review;
    public InteractionListener pageListener;

    /**
     * Extends InteractionListener so it can be stored as pageListener; page selections are only
     * forwarded to a listener that implements this.
     */
    public interface PageSelectionListener extends InteractionListener {
        void onPageSelected(int position);
    }

    public EditorialReviewPagerViewModel(InteractionListener listener) {
        this.pageListener = listener;
        this.adapter = new EditorialReviewAdapter(null);
    }

    // Shows the previous/next arrows depending on the current page
    public void updateNavigationState(int position) {
        EditorialReviewAdapter reviewAdapter = this.adapter;
        if (reviewAdapter != null) {
            // With getItemCount() at 3, position 0 hides previous and shows next, 1 shows both, and 2
            // shows previous and hides next.
            if (position == 0 || reviewAdapter.getItemCount() == 1) {
                // A flag is changed and notified only when its value actually flips, which avoids
                // needless binding updates.
                if (this.hasPrevious) {
                    this.hasPrevious = false;
                    notifyPropertyChanged(415);
                }
            } else if (!this.hasPrevious) {
                this.hasPrevious = true;
                notifyPropertyChanged(415);
            }
            // A single item at position 0 is both first and last, so both arrows end up hidden.
            if (position == this.adapter.getItemCount() - 1) {
                if (this.hasNext) {
                    this.hasNext = false;
                    notifyPropertyChanged(416);
                }
            } else if (!this.hasNext) {
                this.hasNext = true;
                notifyPropertyChanged(416);
            }
        }
    }

    @Override // com.zomato.ui.atomiclib.utils.rv.ItemViewModel
    public void setItem(Object item) {
        // The cast means any item that is not an EditorialReviewData throws ClassCastException.
        EditorialReviewData data = (EditorialReviewData) item;
        this.review = data;
        EditorialReviewAdapter reviewAdapter = this.adapter;
        // Items are replaced and the adapter notified before the arrows are recomputed for the new
        // position.
        reviewAdapter.setItems(data.items);
        reviewAdapter.notifyDataSetChanged();
        this.loading = false;
        notifyPropertyChanged(618);
        this.position = data.position;
        notifyPropertyChanged(380);
        updateNavigationState(data.position);
    }
}
