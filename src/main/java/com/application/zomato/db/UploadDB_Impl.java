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
 * Room database with one table, UPLOADS, accessed through a lazily built UploadDao.
 */
public final class UploadDB_Impl extends UploadDB {
    public static final int DATABASE_VERSION = 0;
    public volatile UploadDao_Impl uploadDao;

    // Creates, drops, opens and validates the schema of UPLOADS.
    final class OpenHelperDelegate extends v.a {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void a(androidx.sqlite.db.framework.a db) {
            // ID is AUTOINCREMENT, so SQLite never reuses an ID even after rows are deleted.
            // Bundle is the only nullable column.
            db.v0("CREATE TABLE IF NOT EXISTS `UPLOADS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserID` INTEGER NOT NULL, `Timestamp` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Bundle` BLOB)");
            db.v0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first one passed to v in e(). Changing the schema without
            // changing both leaves them out of step.
            db.v0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9227360593bd94aad1462f834a45808')");
        }

        @Override
        public final void b(androidx.sqlite.db.framework.a db) {
            db.v0("DROP TABLE IF EXISTS `UPLOADS`");
            RoomDatabase database = UploadDB_Impl.this;
            int databaseVersion = UploadDB_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UploadDB_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void c() {
            RoomDatabase database = UploadDB_Impl.this;
            int databaseVersion = UploadDB_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UploadDB_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void d(androidx.sqlite.db.framework.a db) {
            RoomDatabase database = UploadDB_Impl.this;
            int databaseVersion = UploadDB_Impl.DATABASE_VERSION;
            // Stored before k(db) and the callbacks run, so all of them see the open database.
            database.a = db;
            UploadDB_Impl.this.k(db);
            List<RoomDatabase.b> list = UploadDB_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UploadDB_Impl.this.g.get(i).a(db);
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
            // Key position 1 marks ID as the single-column primary key. All other columns use 0.
            hashMap.put("ID", new androidx.room.util.d.a("ID", "INTEGER", true, 1, null, 1));
            hashMap.put("UserID", new androidx.room.util.d.a("UserID", "INTEGER", true, 0, null, 1));
            hashMap.put("Timestamp", new androidx.room.util.d.a("Timestamp", "INTEGER", true, 0, null, 1));
            hashMap.put("Type", new androidx.room.util.d.a("Type", "INTEGER", true, 0, null, 1));
            // Bundle is declared BLOB and nullable, matching the CREATE statement.
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "Bundle", new androidx.room.util.d.a("Bundle", "BLOB", false, 0, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.d expected = new androidx.room.util.d("UPLOADS", hashMap, foreignKeys, hashSet);
            androidx.room.util.d found = androidx.room.util.d.a(db, "UPLOADS");
            // A mismatch yields a failed result listing expected and found tables.
            if (!expected.equals(found)) {
                return new v.b(false, unnamed.StringHelpers.concat("UPLOADS(com.application.zomato.db.UploadEntity).\n Expected:\n", expected, "\n Found:\n", found));
            }
            return new v.b(true, null);
        }
    }

    @Override
    public final androidx.room.n d() {
        return new androidx.room.n(this, new HashMap(0), new HashMap(0), "UPLOADS");
    }

    @Override
    public final androidx.sqlite.db.c e(androidx.room.g configuration) {
        // OpenHelperDelegate(3) makes this schema version 3, unlike the other databases here,
        // which use 1. The first hash must match a().
        v openHelperCallback = new v(configuration, new OpenHelperDelegate(3), "b9227360593bd94aad1462f834a45808", "b3dabc89df01afc1d583f1de1b78b63d");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected before any helper is made.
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
        hashMap.put(UploadDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final UploadDao uploadDao() {
        UploadDao dao;
        // Volatile fast path avoids locking once the DAO is built.
        if (this.uploadDao != null) {
            return this.uploadDao;
        }
        synchronized (this) {
            // Rechecked under the lock so only one UploadDao_Impl is ever created.
            if (this.uploadDao == null) {
                this.uploadDao = new UploadDao_Impl(this);
            }
            dao = this.uploadDao;
        }
        return dao;
    }
}
