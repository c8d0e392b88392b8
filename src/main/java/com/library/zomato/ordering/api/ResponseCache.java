/*
 * Keeps parsed network responses as Java-serialized blobs in the RESPONSECACHE table, reached
 * through the static dbHelper, which must be set before any method here touches the database.
 * fetchStream issues a request through NetworkClient and returns the body stream only for HTTP
 * 200. parseCachedResponse turns such a stream into a model chosen by a type string. refreshCache
 * combines the two for user data and inserts or updates the row keyed by URL, using serialize and
 * deserialize for the stored bytes. purgeExpired scans every row and deletes those whose time to
 * live has run out.
 */
package com.library.zomato.ordering.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.application.zomato.app.CacheEntry;
import com.application.zomato.app.ResponseCacheDatabase;

import com.google.android.play.core.assetpacks.h1;
import com.library.zomato.ordering.data.AppConfig;
import com.library.zomato.ordering.data.OrderPrerequisites;
import com.library.zomato.ordering.data.ReferralPromoAppliedResponse;
import com.library.zomato.ordering.data.TabPollingResponse;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.application.zomato.data.ZNotificationCollection;
import com.library.zomato.ordering.data.ZTabsCollection;
import com.library.zomato.ordering.order.referral.ReferralResponse;
import com.library.zomato.ordering.utils.CartUtils;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.crystal.data.CoroutineResultUtils;
import com.zomato.crystal.data.ZomatoCrystalUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

import okhttp3.Response;
import okhttp3.Request;

import unnamed.SingletonHolder;

public final class ResponseCache {
    /**
     * Shared by every database path here; if it is null, purgeExpired and refreshCache throw
     * NullPointerException outside their try blocks.
     */
    public static ResponseCacheDatabase dbHelper;

    /**
     * Closing the ObjectOutputStream before toByteArray flushes its buffered bytes, so the
     * returned array is complete. Every object reachable from the argument must be Serializable,
     * or writeObject throws NotSerializableException; a null argument is written as a null
     * reference.
     */
    public static byte[] serialize(Serializable serializable) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(serializable);
        objectOutputStream.close();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return byteArray;
    }

    /**
     * Reads one object and casts it to User, so it fits only rows written from user data; another
     * stored class raises ClassCastException, and unreadable bytes raise IOException.
     */
    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(data));
        com.library.zomato.ordering.data.User user = (com.library.zomato.ordering.data.User) objectInputStream.readObject();
        objectInputStream.close();
        return user;
    }

    // Deletes cached rows whose time to live (in seconds) has passed since they were stored.
    public static void purgeExpired() {
        ResponseCacheDatabase cacheDatabase = dbHelper;
        // Throws NullPointerException here, before any database is opened, when dbHelper was never
        // assigned.
        cacheDatabase.getClass();
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = null;
        try {
            readableDatabase = cacheDatabase.getReadableDatabase();
            // Selects all six columns of every row. Their order matches the CacheEntry constructor
            // arguments used below, so the indices 0 to 5 must change together with this array.
            cursor = readableDatabase.query("RESPONSECACHE", new String[]{"Url", "Type", "TimeLive", "Timestamp", "ZomatoID", "Object"}, null, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // All rows are copied into CacheEntry objects first; the expiry check and the
                // deletes then work on these copies.
                CacheEntry[] cacheEntryArr = new CacheEntry[cursor.getCount()];
                for (int i = 0; i < cursor.getCount(); i++) {
                    cacheEntryArr[i] = new CacheEntry(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), cursor.getBlob(5));
                    cursor.moveToNext();
                }
                for (CacheEntry cacheEntry : cacheEntryArr) {
                    // timeLive is in seconds and timestamp in milliseconds. For example, a row
                    // stored at 1,000,000 ms with timeLive 60 expires once the current time
                    // reaches 1,060,000 ms. A timeLive of -1, as refreshCache writes, puts the
                    // deadline 1,000 ms before the timestamp, so such rows are deleted on the next
                    // purge.
                    if (System.currentTimeMillis() >= cacheEntry.timestamp + (cacheEntry.timeLive * 1000L)) {
                        cacheDatabase.deleteEntry(cacheEntry.url);
                    }
                }
            }
            // Closes in order: cursor, then database, then helper.
            cursor.close();
            readableDatabase.close();
            cacheDatabase.close();
        } catch (Exception e) {
            h1.a0(e);
            // If the first attempt fails partway, closing is retried. The innermost fallback skips
            // the cursor, and its finally block closes the helper even when closing the database
            // throws again.
            try {
                cursor.close();
                readableDatabase.close();
                cacheDatabase.close();
            } catch (Exception e2) {
                h1.a0(e2);
                try {
                    readableDatabase.close();
                } catch (Exception e3) {
                    h1.a0(e3);
                } finally {
                    cacheDatabase.close();
                }
            }
        }
    }

    /**
     * Picks a parser by a case-insensitive match on type and returns the parsed model, or null.
     * When parsing throws, some branches return a freshly built empty model and others return
     * null. Only the UserData and ORDERING_NOTIFICATIONS branches and the unknown-type fallback
     * close the stream; every other branch leaves closing to the caller. A null type throws
     * NullPointerException at the first comparison.
     */
    public static Serializable parseCachedResponse(InputStream inputStream, String type) {
        Serializable userInfo = null;
        // Returns before reading, so the stream is left open.
        if (type.equalsIgnoreCase("CACHE_REQUEST")) {
            return null;
        }
        if (type.equalsIgnoreCase("UserData")) {
            try {
                // A null stream makes the InputStreamReader constructor throw. The Throwable catch
                // absorbs that, so a failed fetch yields null here, and so does a response that
                // carries no user info.
                userInfo = ((User.Container) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), User.Container.class)).getUserInfo();
            } catch (Throwable th) {
                h1.a0(th);
            }
            // Closed even after a parse failure; the null check covers a fetch that returned no
            // stream.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    h1.a0(e);
                }
            }
            return userInfo;
        } else if (type.equalsIgnoreCase("SEARCH_LOCATION_SUGGESTIONS")) {
            try {
                return EditionKycSpacingProvider.parseLocationSuggestions(inputStream);
            } catch (Throwable th2) {
                h1.a0(th2);
                return null;
            }
        } else if (type.equalsIgnoreCase("DELIVERY_INFO")) {
            // This empty model is returned if parsing or processMenuInfo throws; the parsed object
            // replaces it only after processing succeeds.
            ZMenuInfo menuInfo = new ZMenuInfo();
            try {
                ZMenuInfo zMenuInfo = (ZMenuInfo) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), ZMenuInfo.class);
                EditionKycSpacingProvider.processMenuInfo(zMenuInfo);
                menuInfo = zMenuInfo;
            } catch (Exception e) {
                h1.a0(e);
            }
            return menuInfo;
        } else if (type.equalsIgnoreCase("referral_apply_promo")) {
            // Returned only when parsing throws; a parsed container without a referral result
            // yields whatever getReferralPromoAppliedResponse returns.
            ReferralPromoAppliedResponse referralPromoAppliedResponse = new ReferralPromoAppliedResponse();
            try {
                return ((ReferralPromoAppliedResponse.Container) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), ReferralPromoAppliedResponse.Container.class)).getReferralPromoAppliedResponse();
            } catch (Exception e2) {
                h1.a0(e2);
                return referralPromoAppliedResponse;
            }
        } else if (type.equalsIgnoreCase("ACTIVE_TABS_COLLECTION")) {
            // Returned only if parsing throws; a response whose tabs collection is null replaces
            // this default with null.
            ZTabsCollection zTabsCollection = new ZTabsCollection();
            try {
                ZTabsCollection zTabsCollection2 = ((ZTabsCollection.Response) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), ZTabsCollection.Response.class)).getTabsCollection();
                // Each container list is post-processed only when it is present, so a collection
                // that has only one list is still returned.
                if (zTabsCollection2 != null) {
                    if (zTabsCollection2.getOrderingTabContainers() != null) {
                        EditionKycSpacingProvider.processOrderingTabs(zTabsCollection2);
                    }
                    if (zTabsCollection2.getUnratedTabContainers() != null) {
                        EditionKycSpacingProvider.processUnratedTabs(zTabsCollection2);
                    }
                }
                zTabsCollection = zTabsCollection2;
            } catch (Exception e3) {
                h1.a0(e3);
            }
            return zTabsCollection;
        } else if (type.equalsIgnoreCase("TABS_COLLECTION_ORDERING")) {
            // Same handling as ACTIVE_TABS_COLLECTION: an empty default on failure, and null
            // passed through from the response.
            ZTabsCollection zTabsCollection3 = new ZTabsCollection();
            try {
                ZTabsCollection zTabsCollection4 = ((ZTabsCollection.Response) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), ZTabsCollection.Response.class)).getTabsCollection();
                if (zTabsCollection4 != null) {
                    if (zTabsCollection4.getOrderingTabContainers() != null) {
                        EditionKycSpacingProvider.processOrderingTabs(zTabsCollection4);
                    }
                    if (zTabsCollection4.getUnratedTabContainers() != null) {
                        EditionKycSpacingProvider.processUnratedTabs(zTabsCollection4);
                    }
                }
                zTabsCollection3 = zTabsCollection4;
            } catch (Exception e4) {
                h1.a0(e4);
            }
            return zTabsCollection3;
        } else if (type.equalsIgnoreCase("ORDER_PREREQUISITES")) {
            OrderPrerequisites orderPrerequisites = new OrderPrerequisites();
            try {
                return EditionKycSpacingProvider.parseOrderPrerequisites(inputStream);
            } catch (Exception e5) {
                h1.a0(e5);
                return orderPrerequisites;
            }
        } else if (type.equalsIgnoreCase("ordering_tab_status")) {
            try {
                return ((TabPollingResponse.Container) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), TabPollingResponse.Container.class)).getPollingResponse();
            } catch (Exception e6) {
                h1.a0(e6);
                return null;
            }
        } else if (type.equalsIgnoreCase("app_config")) {
            try {
                return ((AppConfig.OuterContainer) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), AppConfig.OuterContainer.class)).getAppConfigObject();
            } catch (Exception e7) {
                h1.a0(e7);
                return null;
            }
        } else if (type.equalsIgnoreCase("check_call_verification")) {
            // Boolean.FALSE is returned when parsing throws.
            boolean verified = false;
            try {
                return EditionKycSpacingProvider.parseCallVerification(inputStream);
            } catch (Exception e8) {
                h1.a0(e8);
                return Boolean.valueOf(verified);
            }
        } else if (type.equalsIgnoreCase("REFERRAL")) {
            try {
                return ((ReferralResponse) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), ReferralResponse.class)).getReferral();
            } catch (Exception e9) {
                h1.a0(e9);
                return null;
            }
        } else if (type.equalsIgnoreCase("ORDERING_NOTIFICATIONS")) {
            // Kept as the result when JSON parsing throws, so callers get an empty collection
            // rather than null.
            ZNotificationCollection zNotificationCollection = new ZNotificationCollection();
            try {
                zNotificationCollection = (ZNotificationCollection) ZomatoCrystalUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), ZNotificationCollection.class);
            } catch (Exception e10) {
                h1.a0(e10);
            }
            // Only this branch, the UserData branch and the fallback close the stream here.
            try {
                inputStream.close();
            } catch (IOException e11) {
                e11.printStackTrace();
            }
            return zNotificationCollection;
        } else {
            // Unrecognised types return null after closing the stream; a null stream makes close
            // throw, which is caught, and null is still returned.
            try {
                inputStream.close();
                return null;
            } catch (Exception e12) {
                h1.a0(e12);
                return null;
            }
        }
    }

    /**
     * Fetches url, parses the body as UserData and stores it under url. An existing row is
     * updated, otherwise a new one is inserted, with timeLive and the numeric id set to -1 and the
     * current time as the timestamp. Every outcome returns nothing; failures end in a catch.
     */
    public static void refreshCache(String url) {
        Serializable parseCachedResponse = parseCachedResponse(fetchStream(url), "UserData");
        if (parseCachedResponse != null) {
            if (dbHelper.getEntry(url) != null) {
                try {
                    // The update and insert paths build identical entries; only the dbHelper call
                    // differs.
                    CacheEntry cacheEntry = new CacheEntry(url, "UserData", -1, System.currentTimeMillis(), -1, serialize(parseCachedResponse));
                    dbHelper.update(cacheEntry);
                    return;
                } catch (Exception e) {
                    h1.a0(e);
                    DecimalFormat decimalFormat = CartUtils.DECIMAL_FORMAT;
                    return;
                } catch (OutOfMemoryError e2) {
                    h1.a0(e2);
                    return;
                }
            }
            try {
                CacheEntry cacheEntry2 = new CacheEntry(url, "UserData", -1, System.currentTimeMillis(), -1, serialize(parseCachedResponse));
                dbHelper.insert(cacheEntry2);
                return;
            } catch (Exception e3) {
                h1.a0(e3);
                DecimalFormat decimalFormat2 = CartUtils.DECIMAL_FORMAT;
                return;
            } catch (OutOfMemoryError e22) {
                h1.a0(e22);
                return;
            }
        }
        // Reached only when the fetch or the parse produced nothing, so the stored row, if any, is
        // inspected instead.
        CacheEntry cachedEntry = dbHelper.getEntry(url);
        Object cachedObject = null;
        try {
            if (cachedEntry != null) {
                DecimalFormat decimalFormat3 = CartUtils.DECIMAL_FORMAT;
                byte[] cachedData = cachedEntry.data;
                try {
                    // If the stored bytes cannot be read (IOException), the URL is fetched a
                    // second time, and a successful parse overwrites the row; a null parse leaves
                    // it as it was.
                    cachedObject = deserialize(cachedData);
                } catch (IOException e4) {
                    h1.a0(e4);
                    DecimalFormat decimalFormat4 = CartUtils.DECIMAL_FORMAT;
                    InputStream fetchStream = fetchStream(url);
                    long currentTimeMillis = System.currentTimeMillis();
                    Serializable parseCachedResponse2 = parseCachedResponse(fetchStream, "UserData");
                    try {
                        if (parseCachedResponse2 != null) {
                            CacheEntry cacheEntry3 = new CacheEntry(url, "UserData", -1, currentTimeMillis, -1, serialize(parseCachedResponse2));
                            dbHelper.update(cacheEntry3);
                        }
                    } catch (IOException e5) {
                        h1.a0(e5);
                        DecimalFormat decimalFormat5 = CartUtils.DECIMAL_FORMAT;
                    } catch (OutOfMemoryError e6) {
                        h1.a0(e6);
                    }
                    return;
                } catch (ClassNotFoundException e7) {
                    h1.a0(e7);
                    return;
                } catch (Exception e8) {
                    h1.a0(e8);
                    return;
                }
                long timeLive = cachedEntry.timeLive;
                // An entry that is still within its time to live but holds no object is dropped.
                if (timeLive != -1 && System.currentTimeMillis() < cachedEntry.timestamp + (timeLive * 1000L) && cachedObject == null) {
                    dbHelper.deleteEntry(url);
                    return;
                }
                return;
            }
            // No stored row exists, so one more fetch is tried and its result inserted.
            DecimalFormat decimalFormat6 = CartUtils.DECIMAL_FORMAT;
            InputStream fetchStream2 = fetchStream(url);
            if (fetchStream2 != null) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Serializable parseCachedResponse3 = parseCachedResponse(fetchStream2, "UserData");
                try {
                    // serialize accepts null, so a row is always inserted here; when the parse
                    // gave null, the row is removed again by the deleteEntry below.
                    CacheEntry cacheEntry4 = new CacheEntry(url, "UserData", -1, currentTimeMillis2, -1, serialize(parseCachedResponse3));
                    dbHelper.insert(cacheEntry4);
                    if (parseCachedResponse3 != null) {
                        return;
                    }
                    dbHelper.deleteEntry(url);
                } catch (IOException e9) {
                    DecimalFormat decimalFormat7 = CartUtils.DECIMAL_FORMAT;
                    h1.a0(e9);
                } catch (OutOfMemoryError e10) {
                    h1.a0(e10);
                }
            }
        } catch (Exception e11) {
            h1.a0(e11);
        }
    }

    /**
     * Performs a blocking request for url and returns the body stream only for HTTP 200. Any other
     * status closes the body and returns null, and any exception also yields null. The caller owns
     * the returned stream and must close it.
     */
    public static InputStream fetchStream(String url) {
        // Runs before the request is built, even when the request later fails.
        SingletonHolder.getInstance().prepare();
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            DecimalFormat decimalFormat = CartUtils.DECIMAL_FORMAT;
            // Client headers are added to the builder before build, so they are part of the
            // executed request.
            CoroutineResultUtils.applyClientHeaders(builder, "Acme");
            System.currentTimeMillis();
            Response response = NetworkClient.execute(builder.build());
            System.currentTimeMillis();
            if (response == null) {
                return null;
            }
            if (response.code() == 200) {
                return NetworkUtils.getResponseStream(response);
            }
            // The body of a non-200 reply is closed because no stream is returned for it, which
            // releases the underlying connection.
            if (response.body() != null) {
                response.body().close();
            }
            return null;
        } catch (Exception e) {
            e.toString();
            DecimalFormat decimalFormat2 = CartUtils.DECIMAL_FORMAT;
            h1.a0(e);
            return null;
        }
    }
}
