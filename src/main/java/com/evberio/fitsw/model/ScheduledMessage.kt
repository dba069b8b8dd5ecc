/*
 * Describes a message with a send time, a send_to_all value and an optional recipient list, and
 * parcels it. Each nullable int is written as a 0/1 presence flag before its value. The list is
 * written as a flag, then a count, then each Recipient in its own parcel layout with no type
 * header.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class ScheduledMessage(
    var id: Int?,
    var message: String?,
    var send_at: String?,
    var send_to_all: Int?,
    var recipients: List<Recipient>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // Recipients are written as a count followed by each entry
            var size = parcel.readInt()
            val list = ArrayList<Recipient>(size)
            // Counts down from size and reads one Recipient on each step. A count of 0 gives an
            // empty list rather than null, since only the leading flag marks null.
            while (size != 0) {
                list.add(Recipient.CREATOR.createFromParcel(parcel))
                size--
            }
            list
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
        parcel.writeString(send_at)
        send_to_all?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        recipients?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Entries go through writeToParcel rather than writeParcelable, so no class name is
            // written. This is why the reader above calls Recipient.CREATOR itself.
            for (recipient in it) {
                recipient.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledMessage> {
        override fun createFromParcel(parcel: Parcel): ScheduledMessage {
            return ScheduledMessage(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledMessage?> {
            return arrayOfNulls(size)
        }
    }

}
