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
 * Room database with a single table, draft_table_v3, accessed through one lazily built DraftDao.
 */
public final class DraftDB_Impl extends DraftDB {
    public static final int DATABASE_VERSION = 0;
    public volatile DraftDao_Impl draftDao;

    // Creates, drops, opens and validates the schema of draft_table_v3.
    final class OpenHelperDelegate extends v.a {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public final void a(androidx.sqlite.db.framework.a db) {
            // Column types and NOT NULL flags here must match the expected columns in g(), or the
            // schema check on open fails.
            db.v0("CREATE TABLE IF NOT EXISTS `draft_table_v3` (`ID` INTEGER NOT NULL, `REV_ID` INTEGER NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NAME` TEXT, `REVIEW_UUID` TEXT, `TEXT` TEXT, `RATING` REAL NOT NULL, `LOCALITY` TEXT, `COLOR` TEXT, `RESTAURANT_CITY_ID` INTEGER NOT NULL, `SELECTED_PHOTO` TEXT, `REVIEW_USER_TAGS` TEXT, `WITH_USER_TAGS` TEXT, `RES_THUMB_URL` TEXT, `AUTHOR_ID` INTEGER NOT NULL, `REVIEW_TAGS` TEXT, `REVIEW_TYPES` TEXT NOT NULL, PRIMARY KEY(`ID`, `REVIEW_TYPES`))");
            db.v0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the schema hash. It must equal the first hash passed to v in e(), since
            // both identify this schema. INSERT OR REPLACE lets a() run again on a file that still
            // holds the row.
            db.v0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b2822c39d6971f952ba226baa2b69a6')");
        }

        @Override
        public final void b(androidx.sqlite.db.framework.a db) {
            db.v0("DROP TABLE IF EXISTS `draft_table_v3`");
            RoomDatabase database = DraftDB_Impl.this;
            int databaseVersion = DraftDB_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DraftDB_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void c() {
            RoomDatabase database = DraftDB_Impl.this;
            int databaseVersion = DraftDB_Impl.DATABASE_VERSION;
            List<RoomDatabase.b> list = database.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    DraftDB_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void d(androidx.sqlite.db.framework.a db) {
            RoomDatabase database = DraftDB_Impl.this;
            int databaseVersion = DraftDB_Impl.DATABASE_VERSION;
            // The open database is stored before k(db) and the callbacks run, so anything they
            // start finds it set.
            database.a = db;
            DraftDB_Impl.this.k(db);
            List<RoomDatabase.b> list = DraftDB_Impl.this.g;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Callbacks run in list order. A null list means none are registered.
                    DraftDB_Impl.this.g.get(i).a(db);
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
            // Capacity 17 matches the 17 columns of the table.
            HashMap hashMap = new HashMap(17);
            // The fourth argument is the column's place in the primary key, or 0 when the column
            // is not part of it. ID is 1 and REVIEW_TYPES is 2, giving the key (ID, REVIEW_TYPES)
            // as in the CREATE statement. Two drafts may therefore share an ID when their
            // REVIEW_TYPES differ.
            hashMap.put("ID", new androidx.room.util.d.a("ID", "INTEGER", true, 1, null, 1));
            hashMap.put("REV_ID", new androidx.room.util.d.a("REV_ID", "INTEGER", true, 0, null, 1));
            hashMap.put("TIMESTAMP", new androidx.room.util.d.a("TIMESTAMP", "INTEGER", true, 0, null, 1));
            hashMap.put("NAME", new androidx.room.util.d.a("NAME", "TEXT", false, 0, null, 1));
            hashMap.put("REVIEW_UUID", new androidx.room.util.d.a("REVIEW_UUID", "TEXT", false, 0, null, 1));
            hashMap.put("TEXT", new androidx.room.util.d.a("TEXT", "TEXT", false, 0, null, 1));
            hashMap.put("RATING", new androidx.room.util.d.a("RATING", "REAL", true, 0, null, 1));
            hashMap.put("LOCALITY", new androidx.room.util.d.a("LOCALITY", "TEXT", false, 0, null, 1));
            hashMap.put("COLOR", new androidx.room.util.d.a("COLOR", "TEXT", false, 0, null, 1));
            hashMap.put("RESTAURANT_CITY_ID", new androidx.room.util.d.a("RESTAURANT_CITY_ID", "INTEGER", true, 0, null, 1));
            hashMap.put("SELECTED_PHOTO", new androidx.room.util.d.a("SELECTED_PHOTO", "TEXT", false, 0, null, 1));
            hashMap.put("REVIEW_USER_TAGS", new androidx.room.util.d.a("REVIEW_USER_TAGS", "TEXT", false, 0, null, 1));
            hashMap.put("WITH_USER_TAGS", new androidx.room.util.d.a("WITH_USER_TAGS", "TEXT", false, 0, null, 1));
            hashMap.put("RES_THUMB_URL", new androidx.room.util.d.a("RES_THUMB_URL", "TEXT", false, 0, null, 1));
            hashMap.put("AUTHOR_ID", new androidx.room.util.d.a("AUTHOR_ID", "INTEGER", true, 0, null, 1));
            hashMap.put("REVIEW_TAGS", new androidx.room.util.d.a("REVIEW_TAGS", "TEXT", false, 0, null, 1));
            HashSet foreignKeys = unnamed.UiHelpers.putAndNewHashSet(hashMap, "REVIEW_TYPES", new androidx.room.util.d.a("REVIEW_TYPES", "TEXT", true, 2, null, 1), 0);
            HashSet hashSet = new HashSet(0);
            androidx.room.util.d expected = new androidx.room.util.d("draft_table_v3", hashMap, foreignKeys, hashSet);
            androidx.room.util.d found = androidx.room.util.d.a(db, "draft_table_v3");
            // A mismatch is returned as a failed result carrying both descriptions, not thrown
            // here.
            if (!expected.equals(found)) {
                return new v.b(false, unnamed.StringHelpers.concat("draft_table_v3(com.application.zomato.db.DraftEntity).\n Expected:\n", expected, "\n Found:\n", found));
            }
            return new v.b(true, null);
        }
    }

    @Override
    public final androidx.room.n d() {
        // Built with the only table name and two empty maps.
        return new androidx.room.n(this, new HashMap(0), new HashMap(0), "draft_table_v3");
    }

    @Override
    public final androidx.sqlite.db.c e(androidx.room.g configuration) {
        // OpenHelperDelegate(1) gives schema version 1. The first hash must match the one inserted
        // in a().
        v openHelperCallback = new v(configuration, new OpenHelperDelegate(1), "8b2822c39d6971f952ba226baa2b69a6", "3d6fd4bf78378a299b7bafd90ce7de96");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context fails here, before any helper is created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        androidx.sqlite.db.c.b helperConfiguration = new androidx.sqlite.db.c.b(context, name, openHelperCallback, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final List f() {
        // No migrations are supplied, so this list is always empty.
        return Arrays.asList(new androidx.room.migration.b[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.a>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(DraftDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final DraftDao draftDao() {
        DraftDao dao;
        // Fast path: the field is volatile, so a non-null read sees a fully built instance without
        // taking the lock.
        if (this.draftDao != null) {
            return this.draftDao;
        }
        synchronized (this) {
            // Checked again under the lock, so racing callers build only one DraftDao_Impl.
            if (this.draftDao == null) {
                this.draftDao = new DraftDao_Impl(this);
            }
            // Read into a local so the volatile field is read once more after the lock, not twice.
            dao = this.draftDao;
        }
        return dao;
    }
}
