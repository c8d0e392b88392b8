/*
 * Reads and writes SAVEDCART rows as SavedCart objects for SavedCartDB_Impl. insertCart binds the
 * 23 fields by position into an INSERT OR REPLACE statement built from COLUMNS. getCart reads one
 * matching row back, field by field, and deleteCart removes the rows of one identifier through a
 * reused statement. The address passes through one Converter in both directions. Enums are stored
 * with name() and read back with valueOf, and booleans are stored as 1 or 0. Each write runs in
 * its own transaction.
 */
package com.library.zomato.ordering.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.library.zomato.ordering.menucart.models.OrderType;

/**
 * {@link SavedCartDao} on {@link SavedCartDB_Impl}, as Room writes it: enums are stored by name, the
 * address through {@link Converter}; {@link #getCart} returns null when no row matches.
 */
public final class SavedCartDao_Impl implements SavedCartDao {

    /**
     * Position i in this array is bind index i+1 in bind(), so the two have to stay in step.
     */
    private static final String[] COLUMNS = {"order", "userAddress", "TimeStamp", "orderType", "isPickup", "isDefaultTipTracked",
            "resId", "resName", "resAddress", "resThumbImage", "isAutoZCreditTracked", "porItemsAdded", "shouldShowSavedCart",
            "goldState", "cart_identifier", "aerobar_subtitle", "deeplink_postback_params", "query_params", "redirection_template",
            "order_id", "appCacheData", "cart_total", "session_id"};

    private final RoomDatabase database;
    /**
     * One converter serves both directions, so an address is read back with the same gson instance
     * that wrote it.
     */
    private final Converter converter = new Converter();
    private final EntityInsertionAdapter<SavedCart> insertion;
    private final SharedSQLiteStatement deletion;

    public SavedCartDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertion = new EntityInsertionAdapter<SavedCart>(database) {
            @Override
            protected String createQuery() {
                // resId is the primary key, so inserting a cart for a restaurant that already has
                // a row replaces that row.
                StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `SAVEDCART` (");
                StringBuilder values = new StringBuilder();
                // For the 23 names the loop yields (`order`,`userAddress`,...) VALUES (?,?,...,?)
                // with 23 placeholders. The names are backquoted because order is an SQL keyword.
                for (int i = 0; i < COLUMNS.length; i++) {
                    sql.append(i == 0 ? "" : ",").append('`').append(COLUMNS[i]).append('`');
                    values.append(i == 0 ? "?" : ",?");
                }
                return sql.append(") VALUES (").append(values).append(')').toString();
            }

            @Override
            protected void bind(SupportSQLiteStatement s, SavedCart c) {
                text(s, 1, c.orderData);
                // The address is stored as its JSON. A null address becomes SQL NULL through
                // text().
                text(s, 2, converter.fromUserAddress(c.address));
                s.bindLong(3, c.timestamp);
                // Enum values are stored by name, so a renamed constant makes older rows fail
                // valueOf in getCart.
                text(s, 4, c.orderType == null ? null : c.orderType.name());
                // Booleans are written as 1 or 0, and flag() reads any nonzero value as true.
                s.bindLong(5, c.isPickup ? 1 : 0);
                s.bindLong(6, c.isDefaultTipTracked ? 1 : 0);
                s.bindLong(7, c.resId);
                text(s, 8, c.resName);
                text(s, 9, c.resAddress);
                text(s, 10, c.resThumbImage);
                s.bindLong(11, c.isAutoZCreditTracked ? 1 : 0);
                s.bindLong(12, c.porItemsAdded ? 1 : 0);
                s.bindLong(13, c.shouldShowSavedCart ? 1 : 0);
                text(s, 14, c.goldState);
                text(s, 15, c.cartIdentifier == null ? null : c.cartIdentifier.name());
                text(s, 16, c.subtitle);
                text(s, 17, c.deeplinkPostBackParams);
                text(s, 18, c.queryParams);
                text(s, 19, c.redirectionTemplate);
                text(s, 20, c.orderId);
                text(s, 21, c.appCacheData);
                text(s, 22, c.cartTotal);
                text(s, 23, c.sessionId);
            }
        };
        // Room reuses this compiled statement across calls. deleteCart acquires it and releases
        // it.
        this.deletion = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // cart_identifier = ? never matches NULL, so rows with no identifier are kept by
                // every delete.
                return "delete from SAVEDCART where cart_identifier = ?";
            }
        };
    }

    private static void text(SupportSQLiteStatement s, int index, String value) {
        // bindString takes no null value, so nulls go through bindNull instead.
        if (value == null) s.bindNull(index); else s.bindString(index, value);
    }

    @Override
    public SavedCart getCart(SavedCartIdentifier identifier) {
        // A row with no identifier matches any identifier, and among the matches the highest resId
        // wins. For example, given resId 5 with O2_CART and resId 9 with no identifier,
        // getCart(O2_CART) returns resId 9.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "select * from SAVEDCART where cart_identifier = ? or cart_identifier is null order by resId desc limit 1", 1);
        // A null identifier throws here, before any query runs.
        query.bindString(1, identifier.name());
        database.assertNotSuspendingTransaction();
        // The query runs on the calling thread. The cursor and the pooled query are both freed in
        // finally, including when a value fails to parse.
        Cursor cursor = database.query(query, null);
        try {
            // When no row matches, the result is null rather than an empty cart.
            if (!cursor.moveToFirst()) return null;
            SavedCart c = new SavedCart();
            c.orderData = string(cursor, "order");
            c.address = converter.toUserAddress(string(cursor, "userAddress"));
            c.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("TimeStamp"));
            String orderType = string(cursor, "orderType");
            // valueOf throws IllegalArgumentException for a name that no constant has, and that
            // exception propagates out of getCart.
            c.orderType = orderType == null ? null : OrderType.valueOf(orderType);
            c.isPickup = flag(cursor, "isPickup");
            c.isDefaultTipTracked = flag(cursor, "isDefaultTipTracked");
            c.resId = cursor.getInt(cursor.getColumnIndexOrThrow("resId"));
            c.resName = string(cursor, "resName");
            c.resAddress = string(cursor, "resAddress");
            c.resThumbImage = string(cursor, "resThumbImage");
            c.isAutoZCreditTracked = flag(cursor, "isAutoZCreditTracked");
            c.porItemsAdded = flag(cursor, "porItemsAdded");
            c.shouldShowSavedCart = flag(cursor, "shouldShowSavedCart");
            c.goldState = string(cursor, "goldState");
            String cartIdentifier = string(cursor, "cart_identifier");
            c.cartIdentifier = cartIdentifier == null ? null : SavedCartIdentifier.valueOf(cartIdentifier);
            c.subtitle = string(cursor, "aerobar_subtitle");
            c.deeplinkPostBackParams = string(cursor, "deeplink_postback_params");
            c.queryParams = string(cursor, "query_params");
            c.redirectionTemplate = string(cursor, "redirection_template");
            c.orderId = string(cursor, "order_id");
            c.appCacheData = string(cursor, "appCacheData");
            c.cartTotal = string(cursor, "cart_total");
            c.sessionId = string(cursor, "session_id");
            return c;
        } finally {
            cursor.close();
            // Releasing the query returns it to Room's pool, so it must happen after the cursor
            // has been read.
            query.release();
        }
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws when the column is absent, rather than reading a null.
        int index = cursor.getColumnIndexOrThrow(column);
        // The isNull check keeps an SQL NULL as null instead of a string.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static boolean flag(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }

    @Override
    public void insertCart(SavedCart savedCart) {
        database.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, endTransaction rolls back the insert, for example when
        // binding throws.
        database.beginTransaction();
        try {
            insertion.insert(savedCart);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteCart(SavedCartIdentifier identifier) {
        database.assertNotSuspendingTransaction();
        // acquire returns the shared statement, or a fresh one while another call holds it.
        // release in finally hands it back.
        SupportSQLiteStatement statement = deletion.acquire();
        statement.bindString(1, identifier.name());
        database.beginTransaction();
        try {
            // Rows with other identifiers, and rows with no identifier, are left in place.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deletion.release(statement);
        }
    }
}
