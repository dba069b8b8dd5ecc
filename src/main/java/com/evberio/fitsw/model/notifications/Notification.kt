/*
 * Carries a notification record across Android Parcel boundaries by writing its thirteen fields in
 * a fixed order and reading them back in that same order. The reactions list is framed by a
 * presence flag and a count, and each element uses NotificationReaction's own parcel format. The
 * read and write orders in both classes must therefore change together.
 */
package com.evberio.fitsw.model.notifications

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    var notification_id: String?,
    var type: String?,
    var datetime: String?,
    var client_id: String?,
    var content: String?,
    var reactions: List<NotificationReaction>?,
    var event_type: String?,
    var event_id: String?,
    var pic_id: String?,
    var class_id: String?,
    var user_name: String?,
    var user_id: String?,
    var user_id_number: String?
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }

    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(source: Parcel): Notification =
            Notification(source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(),
                if (source.readInt() != 0) {
                    // Element count followed by each reaction, no per-element marker
                    var size = source.readInt()
                    val list = ArrayList<NotificationReaction>(size)
                    // Counting down reads exactly as many reactions as the stored count, so a
                    // count of 2 reads two records.
                    while (size != 0) {
                        list.add(NotificationReaction.CREATOR.createFromParcel(source))
                        size--
                    }
                    list
                } else null,
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notification_id)
        dest.writeString(type)
        dest.writeString(datetime)
        dest.writeString(client_id)
        dest.writeString(content)
        // A local copy lets the null check smart-cast the mutable property.
        val reactions = reactions
        // A list writes 1 and then its size, and null writes only 0. An empty list writes 1, 0 and
        // reads back as empty rather than null.
        if (reactions != null) {
            dest.writeInt(1)
            dest.writeInt(reactions.size)
            for (reaction in reactions) reaction.writeToParcel(dest, 0)
        } else dest.writeInt(0)
        // These must match the reader's last seven readString calls in order.
        dest.writeString(event_type)
        dest.writeString(event_id)
        dest.writeString(pic_id)
        dest.writeString(class_id)
        dest.writeString(user_name)
        dest.writeString(user_id)
        dest.writeString(user_id_number)
    }
}
