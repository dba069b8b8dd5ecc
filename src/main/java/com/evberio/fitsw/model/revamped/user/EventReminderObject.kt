/*
 * Holds one reminder setting as a Parcelable of six nullable strings: an id, an owner id, an event
 * type, a time, an enabled value and a message. writeToParcel writes them in declaration order,
 * and the Parcel constructor, used by CREATOR, reads them back in the same order, so the two lists
 * must stay aligned.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class EventReminderObject(

    var id : String?,
    var user_id_number: String?,
    var event_type: String?,
    var time: String?,
    var enabled: String?,
    var message: String?

): Parcelable {
    companion object CREATOR: Parcelable.Creator<EventReminderObject> {
        override fun createFromParcel(parcel: Parcel): EventReminderObject {
            return EventReminderObject(parcel)
        }

        override fun newArray(size: Int): Array<EventReminderObject?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * EventRemindersData also calls this directly to embed the six strings inline in its own
     * parcel, with no type header.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id_number)
        parcel.writeString(event_type)
        parcel.writeString(time)
        parcel.writeString(enabled)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }
}
