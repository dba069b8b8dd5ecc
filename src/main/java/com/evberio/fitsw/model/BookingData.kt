/*
 * Holds a booking id and message and flattens them into an Android Parcel so they can be passed
 * between components. writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class BookingData(var BookingId: Int?, var Message: String?) : Parcelable {
    override fun toString(): String =
             "BookingData(BookingId=$BookingId, Message=$Message)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            // A null id writes a single 0 flag, while a present id writes 1 and then the value, so
            // 42 becomes 1, 42.
            BookingId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(Message)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BookingData> = object: Parcelable.Creator<BookingData> {
            override fun createFromParcel(source: Parcel): BookingData =
                    with (source) {
                        BookingData(if (readInt() != 0) readInt() else null,
                                readString())
                    }

            override fun newArray(size: Int): Array<BookingData?> = arrayOfNulls(size)
        }
    }
}
