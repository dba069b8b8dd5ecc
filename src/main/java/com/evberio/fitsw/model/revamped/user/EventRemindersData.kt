/*
 * Groups up to four reminder settings, one each for workout, task, nutrition and simplified
 * nutrition, into a single Parcelable. Each slot is written as an int presence flag followed, when
 * the flag is 1, by that EventReminderObject's own fields inline. The Parcel constructor reads the
 * slots back in the same fixed order.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class EventRemindersData(

    var workout : EventReminderObject?,
    var task : EventReminderObject?,
    var nutrition : EventReminderObject?,
    var simplified_nutrition : EventReminderObject?

): Parcelable {
    companion object CREATOR: Parcelable.Creator<EventRemindersData> {
        override fun createFromParcel(parcel: Parcel): EventRemindersData {
            return EventRemindersData(parcel)
        }

        override fun newArray(size: Int): Array<EventRemindersData?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Each argument reads a flag before deciding whether to call EventReminderObject.CREATOR. For
     * example, with only task set, the stream is 0, then 1 and six strings, then 0, 0. The reads
     * must therefore stay in workout, task, nutrition, simplified_nutrition order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else EventReminderObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EventReminderObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EventReminderObject.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EventReminderObject.CREATOR.createFromParcel(parcel)
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (workout != null) {
            parcel.writeInt(1)
            workout!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (task != null) {
            parcel.writeInt(1)
            task!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (nutrition != null) {
            parcel.writeInt(1)
            nutrition!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (simplified_nutrition != null) {
            parcel.writeInt(1)
            simplified_nutrition!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
}
