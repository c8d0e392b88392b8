package com.library.zomato.ordering.utils;

import androidx.annotation.Nullable;

import com.library.zomato.ordering.data.CartRefreshPageData;
import com.library.zomato.ordering.data.MenuRefreshPageData;
import com.library.zomato.ordering.data.RefreshProfileData;
import com.library.zomato.ordering.data.dine.ZomatoPayRefreshCartActionData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.GenericRefreshData;
import com.zomato.ui.lib.data.action.ORPRefreshPageData;
import com.zomato.ui.lib.data.action.RefreshPagesData;
import com.zomato.ui.lib.data.action.SearchRefreshData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands out "refresh_pages" actions: the action's data is a list of {@link RefreshPagesData}, one
 * per page that has to reload (search, menu, cart, generic cart, profile, ...). Each page's data
 * goes to the matching callback of a {@link RefreshEventListener}; the screens override only the
 * callbacks of the pages they show.
 */
public final class ActionDispatcher {

    private ActionDispatcher() {
    }

    /**
     * Told which pages an action asks to refresh. Every callback does nothing unless overridden;
     * several pages have two names (the screens were written against both), and both are called.
     */
    public interface RefreshEventListener {
        default void onRefreshRequested() {
        }

        default void onSearchRefresh(SearchRefreshData data) {
        }

        default void onMenuRefresh(MenuRefreshPageData data) {
        }

        default void onMenuPageRefresh(MenuRefreshPageData data) {
        }

        default void onCartRefresh(CartRefreshPageData data) {
        }

        default void onCartPageRefresh(CartRefreshPageData data) {
        }

        default void onGenericRefresh(GenericRefreshData data) {
        }

        default void onGenericCartRefresh(RefreshGenericCartData data) {
        }

        default void onTrBookingRefresh(RefreshTrBookingPageActionData data) {
        }

        default void onTrBookingPageRefresh(RefreshTrBookingPageActionData data) {
        }

        default void onZomatoPayRefresh(ZomatoPayRefreshCartActionData data) {
        }

        default void onZomatoPayCartRefresh(ZomatoPayRefreshCartActionData data) {
        }

        default void onPayCartRefresh(ZomatoPayRefreshCartActionData data) {
        }

        default void onProfileRefresh(RefreshProfileData data) {
        }

        default void onOrpRefresh(ORPRefreshPageData data) {
        }

        default void onOrpPageRefresh(ORPRefreshPageData data) {
        }

        /** A page type this app does not know: the screen may reload itself as a whole. */
        default void onDefaultRefresh() {
        }

        default void onFallbackRefresh() {
        }

        default void onFullRefresh() {
        }

        default void onPageRefresh() {
        }

        default void onRefresh() {
        }

        /** Called once after every page of the action has been handed out. */
        default void onRefreshCompleted() {
        }

        default void onRefreshDone() {
        }
    }

    /** A screen (usually the activity) that takes the page refreshes of a "refresh_pages" action. */
    public interface RefreshPageListener extends RefreshEventListener {
    }

    /** The pages an action asks to refresh; empty when its data is not a list of them. */
    public static List<RefreshPagesData> getRefreshPages(@Nullable ActionItemData action) {
        List<RefreshPagesData> pages = new ArrayList<>();
        if (action == null) {
            return pages;
        }
        Object data = action.getActionData();
        if (data instanceof RefreshPagesData) {
            pages.add((RefreshPagesData) data);
        } else if (data instanceof List) {
            for (Object item : (List<?>) data) {
                if (item instanceof RefreshPagesData) {
                    pages.add((RefreshPagesData) item);
                }
            }
        }
        return pages;
    }

    /** Hands each page of the action to the listener's matching callback. */
    public static void dispatch(@Nullable ActionItemData action, @Nullable RefreshEventListener listener) {
        if (listener == null) {
            return;
        }
        List<RefreshPagesData> pages = getRefreshPages(action);
        if (pages.isEmpty()) {
            return;
        }
        listener.onRefreshRequested();
        for (RefreshPagesData page : pages) {
            dispatchPage(page.getRefreshPageData(), listener);
        }
        listener.onRefreshCompleted();
        listener.onRefreshDone();
    }

    /**
     * Turns each page of the action into an action of its own (the page type as the action type,
     * the page data as its data) and hands it to the callback, which handles it as any other
     * action.
     */
    public static void dispatch(@Nullable ActionItemData action, @Nullable Function1<? super ActionItemData, Unit> callback) {
        if (callback == null) {
            return;
        }
        for (RefreshPagesData page : getRefreshPages(action)) {
            callback.invoke(new ActionItemData(page.getRefreshPageType(), page.getRefreshPageData(),
                    action.getRequestCode(), null, null));
        }
    }

    /** An action picked from a sheet: its page refreshes go to the listener. */
    public static void handleActionItem(@Nullable ActionItemData action, @Nullable RefreshEventListener listener) {
        dispatch(action, listener);
    }

    /** The "refresh_pages" action of the app's action resolver. */
    public static void refreshPages(@Nullable ActionItemData action, @Nullable RefreshPageListener listener) {
        dispatch(action, (RefreshEventListener) listener);
    }

    private static void dispatchPage(@Nullable Object data, RefreshEventListener listener) {
        if (data instanceof SearchRefreshData) {
            listener.onSearchRefresh((SearchRefreshData) data);
        } else if (data instanceof MenuRefreshPageData) {
            listener.onMenuRefresh((MenuRefreshPageData) data);
            listener.onMenuPageRefresh((MenuRefreshPageData) data);
        } else if (data instanceof CartRefreshPageData) {
            listener.onCartRefresh((CartRefreshPageData) data);
            listener.onCartPageRefresh((CartRefreshPageData) data);
        } else if (data instanceof RefreshGenericCartData) {
            listener.onGenericCartRefresh((RefreshGenericCartData) data);
        } else if (data instanceof GenericRefreshData) {
            listener.onGenericRefresh((GenericRefreshData) data);
        } else if (data instanceof RefreshTrBookingPageActionData) {
            listener.onTrBookingRefresh((RefreshTrBookingPageActionData) data);
            listener.onTrBookingPageRefresh((RefreshTrBookingPageActionData) data);
        } else if (data instanceof ZomatoPayRefreshCartActionData) {
            listener.onZomatoPayRefresh((ZomatoPayRefreshCartActionData) data);
            listener.onZomatoPayCartRefresh((ZomatoPayRefreshCartActionData) data);
            listener.onPayCartRefresh((ZomatoPayRefreshCartActionData) data);
        } else if (data instanceof RefreshProfileData) {
            listener.onProfileRefresh((RefreshProfileData) data);
        } else if (data instanceof ORPRefreshPageData) {
            listener.onOrpRefresh((ORPRefreshPageData) data);
            listener.onOrpPageRefresh((ORPRefreshPageData) data);
        } else {
            listener.onDefaultRefresh();
            listener.onFallbackRefresh();
            listener.onFullRefresh();
            listener.onPageRefresh();
            listener.onRefresh();
        }
    }
}
