/*
 * Parcels a reaction's id, name and nullable count. The count is written as a flag followed by its
 * value so that null survives the round trip. These records sit back to back inside a
 * Notification's reactions block, so the field order here must match the Creator's.
 */
package com.evberio.fitsw.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class NotificationReaction(
    var id: String?,
    var name: String?,
    var count: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationReaction> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationReaction> {
        override fun createFromParcel(source: Parcel): NotificationReaction =
            NotificationReaction(source.readString(), source.readString(), if (source.readInt() != 0) source.readInt() else null)
        override fun newArray(size: Int): Array<NotificationReaction?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(name)
        // A count of 5 writes 1, 5, while null writes only 0. The reader reads the second int only
        // when the flag is nonzero.
        count?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
    }
}
