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
 * Room database with one table, HomeDataTable, accessed through a lazily built HomeDataDao.
 */
public final class HomeDataDb_Impl extends HomeDataDb {
    public static final int DATABASE_VERSION = 0;
    public volatile HomeDataDao_Impl homeDataDao;

    // Creates, drops, opens and validates the schema of HomeDataTable.
    final class OpenHelperDelegate extends v.a {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void a(androidx.sqlite.db.framework.a db) {
            // Each cellId holds at most one row. homeData may be null. The schema must stay in
            // step with the expected columns in g().
            db.v0("CREATE TABLE IF NOT EXISTS `HomeDataTable` (`cellId` INTEGER NOT NULL, `homeData` TEXT, PRIMARY KEY(`cellId`))");
            db.v0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first one passed to v in e(). INSERT OR REPLACE keeps row
            // 42 unique on repeated runs.
            db.v0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a14566327a7ecea950640b7ce6e3ba7f')");
        }

        @Override
        public final void b(androidx.sqlite.db.framework.a db) {
            db.v0("DROP TABLE IF EXISTS `HomeDataTable`");
            RoomDatabase database = HomeDataDb_Impl.this;
            int databaseVersion = HomeDataDb_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HomeDataDb_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void c() {
            RoomDatabase database = HomeDataDb_Impl.this;
            int databaseVersion = HomeDataDb_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HomeDataDb_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void d(androidx.sqlite.db.framework.a db) {
            RoomDatabase database = HomeDataDb_Impl.this;
            int databaseVersion = HomeDataDb_Impl.DATABASE_VERSION;
            // The database is stored before k(db) and before the callbacks, which receive the same
            // db.
            database.a = db;
            HomeDataDb_Impl.this.k(db);
            List<RoomDatabase.b> list = HomeDataDb_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    HomeDataDb_Impl.this.g.get(i).a(db);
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
            // Capacity 2 matches the two columns.
            HashMap hashMap = new HashMap(2);
            // Key position 1 makes cellId the sole primary key. A 0 would mean it is not part of
            // the key.
            hashMap.put("cellId", new androidx.room.util.d.a("cellId", "INTEGER", true, 1, null, 1));
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "homeData", new androidx.room.util.d.a("homeData", "TEXT", false, 0, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.d expected = new androidx.room.util.d("HomeDataTable", hashMap, foreignKeys, hashSet);
            androidx.room.util.d found = androidx.room.util.d.a(db, "HomeDataTable");
            // On mismatch the returned message names the entity and shows the expected and found
            // tables.
            if (!expected.equals(found)) {
                return new v.b(false, unnamed.StringHelpers.concat("HomeDataTable(com.application.zomato.db.HomeDataEntity).\n Expected:\n", expected, "\n Found:\n", found));
            }
            return new v.b(true, null);
        }
    }

    @Override
    public final androidx.room.n d() {
        return new androidx.room.n(this, new HashMap(0), new HashMap(0), "HomeDataTable");
    }

    @Override
    public final androidx.sqlite.db.c e(androidx.room.g configuration) {
        // Schema version is 1. The first hash must match the one written in a().
        v openHelperCallback = new v(configuration, new OpenHelperDelegate(1), "a14566327a7ecea950640b7ce6e3ba7f", "5292495cbf7b1eb133c6dd2699d5bca1");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected before the helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.c.b helperConfiguration = new androidx.sqlite.db.c.b(context, name, openHelperCallback, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final List f() {
        // Empty: no migrations are supplied.
        return Arrays.asList(new androidx.room.migration.b[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.a>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(HomeDataDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final HomeDataDao homeDataDao() {
        HomeDataDao dao;
        // Volatile read lets callers skip the lock once the DAO exists.
        if (this.homeDataDao != null) {
            return this.homeDataDao;
        }
        synchronized (this) {
            // Second check under the lock prevents two HomeDataDao_Impl instances.
            if (this.homeDataDao == null) {
                this.homeDataDao = new HomeDataDao_Impl(this);
            }
            dao = this.homeDataDao;
        }
        return dao;
    }
}
