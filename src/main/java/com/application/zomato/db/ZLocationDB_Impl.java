package com.application.zomato.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.v;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with one table, Z_RECENT_LOCATIONS, accessed through a lazily built ZLocationDAO.
 */
public final class ZLocationDB_Impl extends ZLocationDB {
    public static final int DATABASE_VERSION = 0;
    public volatile ZLocationDAO_Impl locationDao;

    // Creates, drops, opens and validates the schema of Z_RECENT_LOCATIONS.
    final class OpenHelperDelegate extends v.a {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void a(androidx.sqlite.db.framework.a db) {
            // id is AUTOINCREMENT, so IDs are never reused. EntityType is NOT NULL TEXT, and only
            // Bundle may be null.
            db.v0("CREATE TABLE IF NOT EXISTS `Z_RECENT_LOCATIONS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EntityId` INTEGER NOT NULL, `EntityType` TEXT NOT NULL, `Timestamp` INTEGER NOT NULL, `Bundle` BLOB)");
            db.v0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first one passed to v in e(). Both change together when the
            // schema changes.
            db.v0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dc7a2ef2617d2f57bacb2c390cae40a')");
        }

        @Override
        public final void b(androidx.sqlite.db.framework.a db) {
            db.v0("DROP TABLE IF EXISTS `Z_RECENT_LOCATIONS`");
            RoomDatabase database = ZLocationDB_Impl.this;
            int databaseVersion = ZLocationDB_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ZLocationDB_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void c() {
            RoomDatabase database = ZLocationDB_Impl.this;
            int databaseVersion = ZLocationDB_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ZLocationDB_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void d(androidx.sqlite.db.framework.a db) {
            RoomDatabase database = ZLocationDB_Impl.this;
            int databaseVersion = ZLocationDB_Impl.DATABASE_VERSION;
            // The database is set before k(db) and the callbacks, which are given the same db.
            database.a = db;
            ZLocationDB_Impl.this.k(db);
            List<RoomDatabase.b> list = ZLocationDB_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ZLocationDB_Impl.this.g.get(i).a(db);
                }
            }
        }

        @Override
        public final void e() {
        }

        @Override
        public final void f(androidx.sqlite.db.framework.a db) {
            androidx.room.util.c.a(db);
        }

        @Override
        public final v.b g(androidx.sqlite.db.framework.a db) {
            // Capacity 5 matches the five columns.
            HashMap hashMap = new HashMap(5);
            // Key position 1 makes id the only primary key column.
            hashMap.put("id", new androidx.room.util.d.a("id", "INTEGER", true, 1, null, 1));
            hashMap.put("EntityId", new androidx.room.util.d.a("EntityId", "INTEGER", true, 0, null, 1));
            // Marked NOT NULL (true) to match the CREATE statement. A mismatch in either place
            // fails validation.
            hashMap.put("EntityType", new androidx.room.util.d.a("EntityType", "TEXT", true, 0, null, 1));
            hashMap.put("Timestamp", new androidx.room.util.d.a("Timestamp", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "Bundle", new androidx.room.util.d.a("Bundle", "BLOB", false, 0, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.d expected = new androidx.room.util.d("Z_RECENT_LOCATIONS", hashMap, foreignKeys, hashSet);
            androidx.room.util.d found = androidx.room.util.d.a(db, "Z_RECENT_LOCATIONS");
            // On mismatch, returns a failed result naming the entity with expected and found
            // descriptions.
            if (!expected.equals(found)) {
                return new v.b(false, unnamed.StringHelpers.concat("Z_RECENT_LOCATIONS(com.application.zomato.db.ZRecentLocationEntity).\n Expected:\n", expected, "\n Found:\n", found));
            }
            return new v.b(true, null);
        }
    }

    @Override
    public final androidx.room.n d() {
        return new androidx.room.n(this, new HashMap(0), new HashMap(0), "Z_RECENT_LOCATIONS");
    }

    @Override
    public final androidx.sqlite.db.c e(androidx.room.g configuration) {
        // Schema version is 1. The first hash must match the one written in a().
        v openHelperCallback = new v(configuration, new OpenHelperDelegate(1), "0dc7a2ef2617d2f57bacb2c390cae40a", "ff388b573076f5d0f4126f0b1f659f8f");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here, before any helper configuration exists.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.c.b helperConfiguration = new androidx.sqlite.db.c.b(context, name, openHelperCallback, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final List f() {
        // No migrations are supplied, so the list is always empty.
        return Arrays.asList(new androidx.room.migration.b[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.a>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(ZLocationDAO.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ZLocationDAO locationDao() {
        ZLocationDAO zLocationDAO;
        // Volatile read allows lock-free access once the DAO exists.
        if (this.locationDao != null) {
            return this.locationDao;
        }
        synchronized (this) {
            // Rechecked under the lock so racing callers share one ZLocationDAO_Impl.
            if (this.locationDao == null) {
                this.locationDao = new ZLocationDAO_Impl(this);
            }
            zLocationDAO = this.locationDao;
        }
        return zLocationDAO;
    }
}
