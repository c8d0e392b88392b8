package com.application.zomato.upload

import com.application.zomato.app.ZomatoApp
import com.application.zomato.db.UploadDB
import com.application.zomato.db.UploadEntity

/** The app-wide access to the upload queue table. */
object UploadDBWrapper {

    private val uploadDao
        get() = UploadDB.getInstance(ZomatoApp.getInstance()).uploadDao()

    @JvmStatic
    fun getEntries(userId: Int): List<UploadEntity> = uploadDao.getEntries(userId)

    /** Returns the id given to the new row. */
    @JvmStatic
    fun insert(entry: UploadEntity): Long = uploadDao.insert(entry)

    @JvmStatic
    fun update(entry: UploadEntity) {
        uploadDao.update(entry)
    }
}
