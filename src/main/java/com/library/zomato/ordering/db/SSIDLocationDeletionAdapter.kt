/*
 * Room deletion adapter whose statement deletes rows by ssid; SSIDLocationDaoImpl acquires it once
 * per batch and binds each entity in turn.
 */
package com.library.zomato.ordering.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class SSIDLocationDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<SSIDLocationEntity>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `SSIDLocationTable` WHERE `ssid` = ?"
    }

    /**
     * Public so SSIDLocationDaoImpl can bind directly. A null ssid binds NULL, which matches no
     * row.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: SSIDLocationEntity) {
        if (entity.ssid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.ssid)
        }
    }
}
