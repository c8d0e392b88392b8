package com.zomato.android.zcommons.recyclerview;

/**
 * An item of a recycler list; {@link #getType} picks its view type. Declared in Java so that
 * Kotlin callers may read it as {@code item.type} while implementors override {@code getType()}.
 */
public interface RecyclerViewData {
    int getType();
}
