/*
 * Describes one chosen option within a category of a program, with nullable ids and display names,
 * as a Parcelable. Each of the four ints is stored as a presence marker followed by the value when
 * present, then the two names are written as strings. The Parcel constructor reads back in the
 * same order, so the four int slots and the two strings must keep matching positions.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class OptionData(
    var program_id: Int?,
    var category_id: Int?,
    var option_id: Int?,
    var id: Int?,
    var option_name: String?,
    var category_name: String?
): Parcelable {
    /**
     * Each int argument makes two reads when present: the marker, then the value. A null makes
     * only one read, so every later field depends on these markers being consumed.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present program_id of 7 is written as 1 then 7, and a null one as just 0.
        if (program_id != null) { parcel.writeInt(1); parcel.writeInt(program_id!!) } else { parcel.writeInt(0) }
        if (category_id != null) { parcel.writeInt(1); parcel.writeInt(category_id!!) } else { parcel.writeInt(0) }
        if (option_id != null) { parcel.writeInt(1); parcel.writeInt(option_id!!) } else { parcel.writeInt(0) }
        if (id != null) { parcel.writeInt(1); parcel.writeInt(id!!) } else { parcel.writeInt(0) }
        parcel.writeString(option_name)
        parcel.writeString(category_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionData> {
        override fun createFromParcel(parcel: Parcel): OptionData {
            return OptionData(parcel)
        }

        override fun newArray(size: Int): Array<OptionData?> {
            return arrayOfNulls(size)
        }
    }
}
