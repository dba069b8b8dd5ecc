/*
 * Parcels a reaction option as three nullable strings, id, name and hex_code, which are read back
 * in exactly the order they are written.
 */
package com.evberio.fitsw.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class ReactionOption(
    var id: String?,
    var name: String?,
    var hex_code: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactionOption> = Creator()
    }

    class Creator : Parcelable.Creator<ReactionOption> {
        override fun createFromParcel(source: Parcel): ReactionOption =
            ReactionOption(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int): Array<ReactionOption?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    /**
     * writeString accepts null, so these fields need no presence flag, unlike
     * NotificationReaction's count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(hex_code)
    }
}
