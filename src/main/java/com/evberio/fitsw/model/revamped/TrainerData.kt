/*
 * Holds a trainer's page address and profile picture and carries them across Android Parcels as
 * two strings.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class TrainerData(
    var trainerPageAddress: String?,
    var trainerProfilePic: String?
) : Parcelable {
    /**
     * Both strings are read in the order writeToParcel writes them. Nulls need no flag, because
     * writeString and readString accept them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trainerPageAddress)
        parcel.writeString(trainerProfilePic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainerData> {
        override fun createFromParcel(parcel: Parcel): TrainerData {
            return TrainerData(parcel)
        }

        override fun newArray(size: Int): Array<TrainerData?> {
            return arrayOfNulls(size)
        }
    }
}
