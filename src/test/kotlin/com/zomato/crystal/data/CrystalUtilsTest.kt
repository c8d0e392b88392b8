/*
 * Checks that CrystalUtils.buildPostBody turns a map into a JSON object with one string member per
 * entry, and returns "{}" for null.
 */
package com.zomato.crystal.data

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class CrystalUtilsTest {

    @Test
    fun postBodyCarriesEveryParamAndIsAnEmptyObjectWithoutThem() {
        // The order-for-someone submit posts its params this way.
        val body = JsonParser.parseString(CrystalUtils.buildPostBody(mapOf("name" to "Asha", "phone" to "98765"))).asJsonObject
        assertEquals("Asha", body["name"].asString)
        assertEquals("98765", body["phone"].asString)
        // A size of 2 shows that no keys were added beyond the map's entries.
        assertEquals(2, body.size())
        assertEquals("{}", CrystalUtils.buildPostBody(null))
    }
}
