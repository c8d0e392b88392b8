/*
 * Listens to a ViewPager and, on each page selection, updates the pager view model: it refreshes
 * the previous/next arrows, saves the position on the current review data and forwards it to the
 * view model's listener if that listener is a PageSelectionListener. Scroll callbacks are ignored.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel;

import androidx.viewpager.widget.ViewPager;

import com.zomato.ui.android.mvvm.recyclerview.InteractionListener;

public final class EditorialPageChangeListener implements ViewPager.OnPageChangeListener {
    public final EditorialReviewPagerViewModel viewModel;

    public EditorialPageChangeListener(EditorialReviewPagerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPageSelected(int position) {
        // Nothing happens while there is no adapter, and review must already be set through
        // setItem before a page is selected.
        if (this.viewModel.adapter != null) {
            this.viewModel.updateNavigationState(position);
            this.viewModel.review.position = position;
            InteractionListener listener = this.viewModel.pageListener;
            if (listener instanceof EditorialReviewPagerViewModel.PageSelectionListener) {
                ((EditorialReviewPagerViewModel.PageSelectionListener) listener).onPageSelected(position);
            }
        }
    }

    /**
     * Left empty; only onPageSelected reacts to the pager.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
