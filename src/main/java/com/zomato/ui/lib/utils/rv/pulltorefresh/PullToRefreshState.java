package com.zomato.ui.lib.utils.rv.pulltorefresh;

import java.io.Serializable;

/**
 * State of a pull-to-refresh header: whether it is idle, being pulled or refreshing, and the item
 * to show in the header for that state (for example a snippet), if any.
 */
public class PullToRefreshState implements Serializable {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_REFRESHING = 2;

    private final int state;
    private final Object data;

    public PullToRefreshState(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    /** The item shown in the header for this state, or null. */
    public Object getData() {
        return data;
    }
}
