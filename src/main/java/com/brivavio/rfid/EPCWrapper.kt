/*
 * Holds a byte array, two strings and four ints in a data class and makes it Parcelable, so each
 * instance can be written to and rebuilt from an Android Parcel field by field.
 */
package com.brivavio.rfid

import android.os.Parcel
import android.os.Parcelable

data class EPCWrapper(
    var id: ByteArray = ByteArray(64),
    var idString: String = "",
    var len: Int = 0,
    var rssi: Int = 0,
    var count: Int = 0,
    var embeded: String = "",
    var isPC: Int = 0
) :
    Parcelable {
    /**
     * Must read fields in the same order writeToParcel writes them; changing one side alone
     * misreads every later field.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.createByteArray()!!,
        idString = parcel.readString()!!,
        len = parcel.readInt(),
        rssi = parcel.readInt(),
        count = parcel.readInt(),
        embeded = parcel.readString()!!,
        isPC = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(id)
        parcel.writeString(idString)
        parcel.writeInt(len)
        parcel.writeInt(rssi)
        parcel.writeInt(count)
        parcel.writeString(embeded)
        parcel.writeInt(isPC)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EPCWrapper> {
        override fun createFromParcel(parcel: Parcel): EPCWrapper {
            return EPCWrapper(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<EPCWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
