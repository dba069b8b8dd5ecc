/*
 * Parcels one macro entry: macro and unit go as plain strings, while qty and sort_order each sit
 * behind a presence int so that null survives the round trip.
 */
package com.evberio.fitsw.model.revamped.recipes

import android.os.Parcel
import android.os.Parcelable

data class Macro(
    var macro: String?, // String representing the macro, Nullable
    var qty: Double?, // Double representing the quantity, Nullable
    var unit: String?, // String representing the unit of the macro, Nullable
    var sort_order: Int? // Integer representing the sort order, Nullable
) : Parcelable {
    /**
     * Reads the fields in write order. A presence int of 0 gives null and skips reading the value,
     * so the next field starts right after the flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macro)
        // Example: a qty of 12.5 writes 1 then 12.5, while a null qty writes only 0.
        qty.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            } else parcel.writeInt(0)
        }
        parcel.writeString(unit)
        sort_order.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Macro> {
        override fun createFromParcel(parcel: Parcel): Macro {
            return Macro(parcel)
        }

        override fun newArray(size: Int): Array<Macro?> {
            return arrayOfNulls(size)
        }
    }

}
