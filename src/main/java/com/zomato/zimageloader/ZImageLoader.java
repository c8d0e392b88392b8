package com.zomato.zimageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.zomato.commons.helpers.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's image loading, on Glide. Every load runs on a view (or, for preloads, on the
 * application) and takes:
 * - option: the corner radius cut from the image, in dp (0 keeps square corners);
 * - width/height: the size to decode at; a value of 0 or below ({@link #UNSET}) keeps the view's size;
 * - placeholder ids: drawable resources shown while loading / on failure; 0 or below means none;
 * - cacheKey: a key that tells apart images served under the same url.
 * Listeners hear the start, the failure (with its causes) and the success (with the bitmap).
 * Images that loaded are kept in a small memory cache by url, which {@link #loadFromCache} reads.
 */
public final class ZImageLoader {

    /** The value callers pass for a size or placeholder they do not set. */
    public static final int UNSET = -2147483647;

    private static final LruCache<String, Drawable> LOADED = new LruCache<>(64);

    private ZImageLoader() {
    }

    /** The size, in pixels, an image is decoded at. */
    public static final class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Hears one load. The loader calls onLoadStarted, then onLoadFailed or onLoadSuccess; each of
     * these passes on, by default, to its other name (onLoadingStarted; onLoadingFailed, then onError;
     * onLoadingComplete, then onSuccess), so a listener overrides whichever names it uses.
     * onCleared is heard when a view's image is cleared because its url is empty.
     */
    public interface ImageLoadListener {
        default void onLoadStarted() {
            onLoadingStarted();
        }

        default void onLoadingStarted() {
        }

        default void onLoadFailed(Exception exception, List causes) {
            onLoadingFailed(exception, causes);
        }

        default void onLoadingFailed(Exception exception, List causes) {
            onError(exception, causes);
        }

        default void onError(Exception exception, List causes) {
        }

        default void onLoadSuccess(ImageView view, Bitmap bitmap) {
            if (bitmap != null) {
                onLoadingComplete(view, bitmap);
            } else {
                onSuccess(view, null);
            }
        }

        default void onLoadingComplete(ImageView view, Bitmap bitmap) {
            onSuccess(view, bitmap);
        }

        default void onSuccess(ImageView view, Bitmap bitmap) {
        }

        default void onCleared() {
        }
    }

    /** The listener of {@link #loadImageWithCallback}: the same events as {@link ImageLoadListener}. */
    public interface ImageLoadCallback extends ImageLoadListener {
    }

    /** Passed along with downloads of an image; the loader hears nothing back through it. */
    public interface DownloadListener {
    }

    // ---- loads into a view ----

    public static void loadImage(String url, ImageView imageView) {
        load(imageView, null, url, 0, 0, 0, null, UNSET, UNSET, null, null);
    }

    public static void loadImage(ImageView imageView, ProgressBar progressBar, String url) {
        load(imageView, progressBar, url, 0, 0, 0, null, UNSET, UNSET, null, null);
    }

    public static void loadImage(ImageView imageView, String url, int option) {
        load(imageView, null, url, option, 0, 0, null, UNSET, UNSET, null, null);
    }

    /** Loads [url] with a background of [placeholderColor] (when given) shown until the image covers it. */
    public static void loadImage(ImageView imageView, String url, Integer placeholderColor) {
        if (imageView != null && placeholderColor != null) {
            imageView.setBackgroundColor(placeholderColor);
        }
        load(imageView, null, url, 0, 0, 0, null, UNSET, UNSET, null, null);
    }

    public static void loadImage(ImageView imageView, ProgressBar progressBar, String url, int option,
                                 ImageLoadListener listener) {
        load(imageView, progressBar, url, option, 0, 0, null, UNSET, UNSET, null, listener);
    }

    public static void loadImage(ImageView imageView, String url, int option, DownloadListener downloadListener,
                                 int placeholderRes, int errorRes, String cacheKey) {
        load(imageView, null, url, option, placeholderRes, errorRes, null, UNSET, UNSET, cacheKey, null);
    }

    /** Loads the drawable resource [drawableRes] into [imageView]. */
    public static void loadImage(int drawableRes, int option, int width, int height, ImageView imageView,
                                 DownloadListener downloadListener, ImageLoadListener listener) {
        load(imageView, null, drawableRes, option, 0, 0, null, width, height, null, listener);
    }

    public static void loadImage(ImageView imageView, ProgressBar progressBar, String url, int option,
                                 DownloadListener downloadListener, int width, int height, Drawable placeholder,
                                 String cacheKey) {
        load(imageView, progressBar, url, option, 0, 0, placeholder, width, height, cacheKey, null);
    }

    /** Warms the cache for [url] without a view; see {@link #preloadImage}. */
    public static void loadImage(String url, int option, ImageView.ScaleType scaleType, ImageSize size) {
        preloadImage(url, option, scaleType, size);
    }

    public static void loadImageWithOption(ImageView imageView, String url, int option,
                                           DownloadListener downloadListener, int width, int height,
                                           Drawable placeholder) {
        load(imageView, null, url, option, 0, 0, placeholder, width, height, null, null);
    }

    public static void loadImageWithCallback(ImageView imageView, String url, int option, ImageLoadCallback callback,
                                             int width, int height, Drawable placeholder) {
        load(imageView, null, url, option, 0, 0, placeholder, width, height, null, callback);
    }

    public static void loadImageWithCallback(ImageView imageView, ProgressBar progressBar, String url, int option,
                                             DownloadListener downloadListener, int width, int height,
                                             Drawable placeholder, String cacheKey, ImageLoadCallback callback) {
        load(imageView, progressBar, url, option, 0, 0, placeholder, width, height, cacheKey, callback);
    }

    /** Shows a small still of the image or video at [uri] (a content or file uri) in [imageView]. */
    public static void loadThumbnail(String uri, ImageView imageView) {
        if (isViewInvalid(imageView) || isUrlInvalid(uri, imageView)) {
            return;
        }
        Glide.with(imageView).load(Uri.parse(uri)).thumbnail(0.25f).centerCrop().into(imageView);
    }

    // ---- loads without a view ----

    /** Fetches and decodes [url] into the cache, at [size] when given, as a view of [scaleType] would. */
    public static void preloadImage(String url, int option, ImageView.ScaleType scaleType, ImageSize size) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = ResourceHelper.getContext();
        RequestOptions options = new RequestOptions();
        Transformation<Bitmap> scale = scaleTransformation(scaleType);
        int radius = dpToPx(context, option);
        if (scale != null && radius > 0) {
            options = options.transform(scale, new RoundedCorners(radius));
        } else if (scale != null) {
            options = options.transform(scale);
        } else if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).apply(options);
        if (size != null && size.width > 0 && size.height > 0) {
            request.preload(size.width, size.height);
        } else {
            request.preload();
        }
    }

    /** Decodes the drawable resource [drawableRes] at [width] x [height] and hands it to [callback]. */
    public static void loadDrawable(Context context, int drawableRes, int width, int height,
                                    com.zomato.zimageloader.callbacks.ImageLoadCallback callback) {
        if (context == null || isContextInvalid(context)) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(drawableRes);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onPostLoad(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (callback != null) {
                    callback.onPostLoad(null);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    // ---- the steps of a load ----

    /** True when [imageView] is missing or its screen is finishing, so nothing may be loaded into it. */
    public static boolean isViewInvalid(ImageView imageView) {
        return imageView == null || isContextInvalid(imageView.getContext());
    }

    /** True when [url] is empty; the view's image is then cleared so a reused view shows no old image. */
    public static boolean isUrlInvalid(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            return false;
        }
        if (!isViewInvalid(imageView)) {
            Glide.with(imageView).clear(imageView);
        }
        return true;
    }

    /**
     * Shows [url] at once when it loaded before (and is still in the memory cache) and answers true;
     * answers false otherwise, leaving the view as it is.
     */
    public static boolean loadFromCache(ImageView imageView, ProgressBar progressBar, String url, int option,
                                        DownloadListener downloadListener, int placeholderRes, int errorRes,
                                        String cacheKey) {
        if (isViewInvalid(imageView) || TextUtils.isEmpty(url)) {
            return false;
        }
        Drawable cached = LOADED.get(memoryKey(url, option, cacheKey));
        if (cached == null) {
            return false;
        }
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(cached);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        return true;
    }

    /** The options of a load into [imageView]: placeholder, error image and the corner cut of [option]. */
    public static RequestOptions createRequestOptions(ImageView imageView, int option, int placeholderRes,
                                                      int errorRes, Drawable placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        } else if (placeholderRes > 0) {
            options = options.placeholder(placeholderRes);
        }
        if (errorRes > 0) {
            options = options.error(errorRes);
        } else if (placeholder != null) {
            options = options.error(placeholder);
        }
        int radius = imageView == null ? 0 : dpToPx(imageView.getContext(), option);
        if (radius > 0) {
            Transformation<Bitmap> scale = scaleTransformation(imageView.getScaleType());
            options = scale != null ? options.transform(scale, new RoundedCorners(radius))
                    : options.transform(new RoundedCorners(radius));
        }
        return options;
    }

    /** The request for [url] into [imageView] with [options]; [listener] hears its end. */
    public static RequestBuilder<Drawable> createRequest(RequestOptions options, ImageView imageView, String url,
                                                         int option, DownloadListener downloadListener,
                                                         ImageLoadListener listener, String cacheKey) {
        return buildRequest(options, imageView, url, option, null, listener, cacheKey);
    }

    /** Starts [request] into [imageView], showing [progressBar] until it ends. */
    public static void submitRequest(ProgressBar progressBar, ImageLoadListener listener, ImageView imageView,
                                     RequestBuilder<Drawable> request) {
        if (isViewInvalid(imageView) || request == null) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onLoadStarted();
        }
        request.into(imageView);
    }

    private static RequestBuilder<Drawable> buildRequest(RequestOptions options, ImageView imageView, Object model,
                                                          int option, ProgressBar progressBar,
                                                          ImageLoadListener listener, String cacheKey) {
        if (cacheKey != null) {
            options = options.signature(new ObjectKey(cacheKey));
        }
        final String key = model instanceof String ? memoryKey((String) model, option, cacheKey) : null;
        return Glide.with(imageView).load(model).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onLoadFailed(e, e != null ? new ArrayList<Object>(e.getRootCauses()) : null);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (key != null && resource != null) {
                    LOADED.put(key, resource);
                }
                if (listener != null) {
                    Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                    listener.onLoadSuccess(imageView, bitmap);
                }
                return false;
            }
        });
    }

    private static void load(ImageView imageView, ProgressBar progressBar, Object model, int option,
                             int placeholderRes, int errorRes, Drawable placeholder, int width, int height,
                             String cacheKey, ImageLoadListener listener) {
        if (isViewInvalid(imageView)) {
            return;
        }
        if (model == null || (model instanceof String && isUrlInvalid((String) model, imageView))) {
            if (placeholder != null) {
                imageView.setImageDrawable(placeholder);
            }
            if (listener != null) {
                listener.onCleared();
            }
            return;
        }
        RequestOptions options = createRequestOptions(imageView, option, placeholderRes, errorRes, placeholder);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        submitRequest(progressBar, listener, imageView,
                buildRequest(options, imageView, model, option, progressBar, listener, cacheKey));
    }

    private static Transformation<Bitmap> scaleTransformation(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return null;
        }
        switch (scaleType) {
            case CENTER_CROP:
                return new CenterCrop();
            case CENTER_INSIDE:
                return new CenterInside();
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
                return new FitCenter();
            default:
                return null;
        }
    }

    private static String memoryKey(String url, int option, String cacheKey) {
        return url + "#" + option + (cacheKey != null ? "#" + cacheKey : "");
    }

    private static int dpToPx(Context context, int dp) {
        if (dp <= 0 || context == null) {
            return 0;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static boolean isContextInvalid(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == null;
    }
}
