/*
 * Static helpers that push bound values onto views: images with a grey fallback, margins, height,
 * padding, strokes, text color and text, and child views built from a list. No state is kept
 * between calls except the layout-id tags that bindItemViews stores on the children it inflates.
 * Many helpers return without doing anything when an argument is null or the layout params do not
 * fit.
 */
package com.zomato.ui.android.mvvm.viewmodel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.google.android.play.core.assetpacks.h1;
import com.zomato.commons.helpers.CollectionUtils;
import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public class ViewBindingAdapters {
    /**
     * A non-empty url goes to the image loader with the caller's placeholder. A null or empty url
     * skips loading and paints a grey background instead, and any error from that is passed to
     * h1.a0 rather than thrown.
     */
    public static void loadImage(ImageView imageView, String url, int imagePlaceholder) {
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.loadImage(imageView, url, 0, null, -2147483647, imagePlaceholder, null);
            return;
        }
        try {
            imageView.setBackgroundResource(R.color.sushi_grey_100);
        } catch (Throwable e) {
            h1.a0(e);
        }
    }

    public static void setMarginStart(int marginStart, View view) {
        // Only margin params can hold a start margin, so other params, or none, make this a no-op.
        // Setting the params back makes the view lay out again with the new margin.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMarginStart(marginStart);
            view.setLayoutParams(layoutParams);
        }
    }

    public static void setMarginEnd(int marginEnd, View view) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMarginEnd(marginEnd);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Matches the group's children to the list by index. A zero layoutId or an empty list clears
     * the group. Children past the end of the list stay in the group but hidden, so a later,
     * longer list can reuse them. Example: with three children and a two-item list, children 0 and
     * 1 are rebound or replaced and child 2 stays gone.
     */
    public static <T> void bindItemViews(ViewGroup viewGroup, List<T> list, int layoutId) {
        if (layoutId == 0 || CollectionUtils.isEmpty(list)) {
            viewGroup.removeAllViews();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            // Every child is hidden first (8 is View.GONE), and only the indexes the loop below
            // visits are made visible again.
            viewGroup.getChildAt(index).setVisibility(8);
        }
        for (int index = 0; index < list.size(); index++) {
            View childAt = viewGroup.getChildAt(index);
            Object tag = childAt != null ? childAt.getTag(R.id.view_tag) : null;
            T item = list.get(index);
            // A child is reused only when its view_tag holds this same layout id, as stored when
            // it was inflated below.
            if (tag != null && tag instanceof Integer && ((Integer) tag).intValue() == layoutId) {
                // Reuse the existing child inflated from the same layout
                ViewDataBinding binding = DataBindingUtil.getBinding(childAt);
                childAt.setVisibility(0);
                if (binding != null) {
                    binding.setVariable(136, item);
                }
            } else {
                // A mismatched child is removed so the new view takes its index. Past the last
                // child there is nothing to remove, and the new view is added at that index.
                if (childAt != null) {
                    viewGroup.removeViewAt(index);
                }
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false, null);
                // 136 is the binding variable id the item is bound to
                if (!binding.setVariable(136, item)) {
                    viewGroup.getResources().getResourceEntryName(layoutId);
                }
                binding.getRoot().setTag(R.id.view_tag, Integer.valueOf(layoutId));
                viewGroup.addView(binding.getRoot(), index);
            }
        }
    }

    public static void setTextOrHide(ZTextView tvText, String hiddenGone) {
        tvText.setText(hiddenGone, TextView.BufferType.NORMAL);
        // Text is set even when empty, and the view is gone for null or empty text and visible
        // otherwise.
        tvText.setVisibility(TextUtils.isEmpty(hiddenGone) ? 8 : 0);
    }

    public static void setIconTextColor(ZIconFontTextView zIconFontTextView, ColorData colorData) {
        // The color is resolved once for the check and again for the value. Nothing changes when
        // the view, the data or the resolved color is null.
        if (!(zIconFontTextView == null || colorData == null || ViewUtils2.getColorFromData(zIconFontTextView.getContext(), colorData) == null)) {
            zIconFontTextView.setTextColor(ViewUtils2.getColorFromData(zIconFontTextView.getContext(), colorData).intValue());
        }
    }

    /**
     * Takes the url first, unlike loadImage, and always uses the ads placeholder.
     */
    public static void loadAdImage(String str, ImageView imageView) {
        loadImage(imageView, str, R.drawable.icon_ads_place_holder);
    }

    /**
     * Passes the ads placeholder in both placeholder slots of the loader. An empty url gets the
     * same grey background as loadImage.
     */
    public static void loadImageOrPlaceholder(ImageView imageView, String webUrl) {
        if (!TextUtils.isEmpty(webUrl)) {
            if (!TextUtils.isEmpty(null)) {
                String.valueOf(((float) imageView.getWidth()) * 1.0f);
                throw null;
            }
            ZImageLoader.loadImage(imageView, webUrl, 0, null, R.drawable.icon_ads_place_holder, R.drawable.icon_ads_place_holder, null);
            return;
        }
        try {
            imageView.setBackgroundResource(R.color.sushi_grey_100);
        } catch (Throwable e) {
            h1.a0(e);
        }
    }

    public static void setHeight(int height, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Null layout params leave the view untouched.
        if (layoutParams != null) {
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public static void bindRecyclerViewModel(RecyclerView recyclerView, RecyclerViewViewModel recyclerViewModel) {
        if (recyclerViewModel != null) {
            recyclerViewModel.attachRecyclerView(recyclerView);
        }
    }

    public static void setStroke(View view, float cornerRadius, int backgroundColor, int strokeColor, float strokeWidth) {
        // A width of exactly zero falls back to the dpi_1 dimension. The width is then truncated
        // to whole pixels, so 1.7 becomes 1.
        if (strokeWidth == 0.0f) {
            strokeWidth = ResourceHelper.getDimensionPixelSize(R.dimen.dpi_1);
        }
        ViewUtils.setBackgroundWithStroke(view, backgroundColor, cornerRadius, strokeColor, (int) strokeWidth);
    }

    public static void setRatingItems(RatingSnippetItem ratingSnippetItem, List<RatingSnippetItemData> list) {
        // A null or empty list skips binding, so the item keeps whatever it showed before.
        if (ratingSnippetItem != null && list != null) {
            if (list.size() != 0) {
                ratingSnippetItem.bindRatingData(null, list);
            }
        }
    }

    public static void applyLayoutConfig(View view, LayoutConfigData layoutConfigData) {
        if (view != null && layoutConfigData != null) {
            // Unlike setMarginStart, this expects margin layout params on the view. Each margin
            // and padding value goes through ResourceHelper.getDimension and is rounded to whole
            // pixels.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(Math.round(ResourceHelper.getDimension(layoutConfigData.getMarginStart())), Math.round(ResourceHelper.getDimension(layoutConfigData.getMarginTop())), Math.round(ResourceHelper.getDimension(layoutConfigData.getMarginEnd())), Math.round(ResourceHelper.getDimension(layoutConfigData.getMarginBottom())));
            view.setLayoutParams(marginLayoutParams);
            view.setPadding(Math.round(ResourceHelper.getDimension(layoutConfigData.getPaddingStart())), Math.round(ResourceHelper.getDimension(layoutConfigData.getPaddingTop())), Math.round(ResourceHelper.getDimension(layoutConfigData.getPaddingEnd())), Math.round(ResourceHelper.getDimension(layoutConfigData.getPaddingBottom())));
        }
    }

    public static void setText(ZTextView tvText, ZTextData zTextData) {
        if (tvText != null && zTextData != null) {
            ViewUtils2.applyZTextData(tvText, zTextData, 8, null);
        }
    }

    public static void setMarginTop(View view, int marginTop) {
        setMarginTop(view, (float) marginTop);
    }

    /**
     * Rounds to whole pixels, so 7.5 gives 8 and 7.4 gives 7, and keeps the left, right and bottom
     * margins as they were.
     */
    public static void setMarginTop(View view, float marginTop) {
        if (view != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, Math.round(marginTop), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            view.setLayoutParams(marginLayoutParams);
        }
    }
}
