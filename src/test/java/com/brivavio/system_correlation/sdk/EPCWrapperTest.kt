/*
 * Writes an EPCWrapper to a Parcel and reads it back, then checks that every field survives.
 */
package com.brivavio.system_correlation.sdk

import android.os.Parcel
import com.brivavio.rfid.EPCWrapper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EPCWrapperTest {
    @Test
    fun parcelRoundTrip() {
        val epc = EPCWrapper(byteArrayOf(0x30, 0x12).copyOf(64), "3012", 2, -61, 3, "TID", 1)
        val parcel = Parcel.obtain()
        epc.writeToParcel(parcel, 0)
        // Reading starts from wherever the position stands, so it is rewound to 0 after the write.
        parcel.setDataPosition(0)
        val back = EPCWrapper.createFromParcel(parcel)
        assertArrayEquals(epc.id, back.id)
        // A data class compares array properties by reference. The id is copied over here, and its
        // contents were compared on the line above.
        assertEquals(epc.copy(id = back.id), back)
    }
}
