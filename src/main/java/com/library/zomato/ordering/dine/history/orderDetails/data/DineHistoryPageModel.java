/*
 * Carries one update for a past dine order's page. For each of the header, the overlay and the
 * list rows there is a flag saying whether that part is to be applied, together with its data,
 * plus a list of row payloads. Every field except the payload list is fixed after construction.
 * The model holds its own copy of the payloads, and rvPayloadsConsumed empties it so they are not
 * applied twice. overlay() builds a model that changes only the overlay.
 */
package com.library.zomato.ordering.dine.history.orderDetails.data;

import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a past dine order's page shows. Each update flag says whether its part changed; row
 * payloads are applied once and then consumed.
 */
public class DineHistoryPageModel {

    /**
     * Each update flag tells the observer whether to apply the matching data; that data may be
     * null or empty while its flag is false.
     */
    private final boolean updatePageHeader;
    private final DineHistoryPageHeaderData pageHeaderData;
    private final boolean updateNitroOverlay;
    private final NitroOverlayData nitroOverlayData;
    private final boolean updateRvItems;
    private final List<UniversalRvData> rvItems;
    private final List<Object> rvPayloads;

    public DineHistoryPageModel(boolean updatePageHeader, DineHistoryPageHeaderData pageHeaderData,
                                boolean updateNitroOverlay, NitroOverlayData nitroOverlayData,
                                boolean updateRvItems, List<UniversalRvData> rvItems, List<Object> rvPayloads) {
        this.updatePageHeader = updatePageHeader;
        this.pageHeaderData = pageHeaderData;
        this.updateNitroOverlay = updateNitroOverlay;
        // A null overlay becomes an empty NitroOverlayData, so getNitroOverlayData never returns
        // null, even when updateNitroOverlay is false.
        this.nitroOverlayData = nitroOverlayData != null ? nitroOverlayData : new NitroOverlayData();
        this.updateRvItems = updateRvItems;
        // Null rows become an immutable empty list. A given list is kept as passed, not copied, so
        // later changes to it show through.
        this.rvItems = rvItems != null ? rvItems : Collections.<UniversalRvData>emptyList();
        // The payloads are copied into a new ArrayList. This lets rvPayloadsConsumed clear them
        // without touching the caller's list and without failing on an immutable one.
        this.rvPayloads = rvPayloads != null ? new ArrayList<>(rvPayloads) : new ArrayList<>();
    }

    /** Only the overlay changes. */
    public static DineHistoryPageModel overlay(NitroOverlayData nitroOverlayData) {
        // The header and row flags are false, so an observer leaves those parts as they are; the
        // null rows and payloads become empty lists.
        return new DineHistoryPageModel(false, null, true, nitroOverlayData, false, null, null);
    }

    public boolean getUpdatePageHeader() {
        return updatePageHeader;
    }

    public DineHistoryPageHeaderData getPageHeaderData() {
        return pageHeaderData;
    }

    public boolean getUpdateNitroOverlay() {
        return updateNitroOverlay;
    }

    public NitroOverlayData getNitroOverlayData() {
        return nitroOverlayData;
    }

    public boolean getUpdateRvItems() {
        return updateRvItems;
    }

    public List<UniversalRvData> getRvItems() {
        return rvItems;
    }

    public List<Object> getRvPayloads() {
        return rvPayloads;
    }

    /** The payloads were applied; they are not applied again. */
    public void rvPayloadsConsumed() {
        // The list is cleared in place, so anyone already holding it from getRvPayloads sees it
        // empty afterwards.
        rvPayloads.clear();
    }
}
