/*
 * Holds compliance counts and amounts and copies them through an Android Parcel, writing each
 * nullable number as a 1 or 0 presence flag followed by the value only when present.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class Compliance(
    var open: Int?,
    var notMet: Int?,
    var complete: Int?,
    var assigned: Double?,
    var completed: Double?,
    var compliance: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order so createFromParcel can read them by position; adding or
     * reordering one means changing both methods together, or every later value is read from the
     * wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (open != null) {
            parcel.writeInt(1)
            parcel.writeInt(open!!)
        } else parcel.writeInt(0)

        if (notMet != null) {
            parcel.writeInt(1)
            parcel.writeInt(notMet!!)
        } else parcel.writeInt(0)

        if (complete != null) {
            parcel.writeInt(1)
            parcel.writeInt(complete!!)
        } else parcel.writeInt(0)

        if (assigned != null) {
            parcel.writeInt(1)
            parcel.writeDouble(assigned!!)
        } else parcel.writeInt(0)

        if (completed != null) {
            parcel.writeInt(1)
            parcel.writeDouble(completed!!)
        } else parcel.writeInt(0)

        parcel.writeString(compliance)

    }

    companion object CREATOR : Parcelable.Creator<Compliance> {
        override fun createFromParcel(parcel: Parcel): Compliance {
            // Arguments are evaluated left to right, so each flag is read just before its value; a
            // flag of 0 gives null and no value is read.
            return Compliance(
                if (parcel.readInt() != 0)parcel.readInt() else null,
                if (parcel.readInt() != 0)parcel.readInt() else null,
                if (parcel.readInt() != 0)parcel.readInt() else null,
                if (parcel.readInt() != 0)parcel.readDouble() else null,
                if (parcel.readInt() != 0)parcel.readDouble() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Compliance?> {
            return arrayOfNulls(size)
        }
    }

    // Derives the count from assigned/completed when notMet was not provided
    val genericNotMet: Int? get() {
        // Each Double is truncated before subtracting, so assigned 10.7 and completed 4.2 give 10
        // - 4 = 6; if either amount is null, notMet is returned even when null.
        return if (assigned != null && completed != null && notMet == null)
            (assigned!!.toInt() - completed!!.toInt())
        else
            notMet
    }

    // Falls back to the completed value when complete was not provided
    val genericComplete: Int? get() {
        // With complete null and completed 3.9 this gives 3.
        return complete ?: completed?.toInt()
    }
}
