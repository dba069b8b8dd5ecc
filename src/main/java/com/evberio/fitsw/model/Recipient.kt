/*
 * Pairs a user name with an optional numeric id and parcels them. The name goes first as a string,
 * then a 0/1 flag, then the id only when the flag is 1.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class Recipient(
    var user_name: String?,
    var user_id_number: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * ScheduledMessage calls this method directly for each entry, so this layout is exactly what
     * its reader expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_name)
        parcel.writeInt(if (user_id_number != null) 1 else 0)
        user_id_number?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Recipient> {
        override fun createFromParcel(parcel: Parcel): Recipient {
            return Recipient(parcel)
        }

        override fun newArray(size: Int): Array<Recipient?> {
            return arrayOfNulls(size)
        }
    }
}
