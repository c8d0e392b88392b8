package com.library.zomato.ordering.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SavedCartDao {

    /**
     * Rows with a null cart_identifier match every identifier. Among all matches, the row with the
     * highest resId wins. Null when no row matches.
     */
    @Query("select * from SAVEDCART where cart_identifier = :identifier or cart_identifier is null order by resId desc limit 1")
    fun getCart(identifier: SavedCartIdentifier): SavedCart?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCart(savedCart: SavedCart)

    /**
     * Plain equality never matches NULL, so rows with a null cart_identifier are not deleted here.
     */
    @Query("delete from SAVEDCART where cart_identifier = :identifier")
    fun deleteCart(identifier: SavedCartIdentifier)
}
