/*
 * Represents one scheduled class that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes the fields in declaration order. The Parcel
 * constructor reads them back in that same order, and CREATOR hands each parcel to that
 * constructor. Nullable Int and Boolean fields carry a presence flag, while strings are written
 * directly. Any change to the field order on one side must be made on the other too, or values
 * land in the wrong properties.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClubReadyClass(
    var ClassId: Int?,
    @SerializedName("ScheduleId") var scheduleId: Int?,
    var ClubId: Int?,
    @SerializedName("Date") var date: String?,
    @SerializedName("Title") var title: String?,
    @SerializedName("Description") var description: String?,
    @SerializedName("StartTime") var startTime: String?,
    @SerializedName("EndTime") var endTime: String?,
    var InstructorId: Int?,
    var InstructorStoreId: Int?,
    @SerializedName("InstructorFirstName") var instructorFirstName: String?,
    @SerializedName("InstructorLastName") var instructorLastName: String,
    var CanDirectlyBookPublic: Boolean?,
    @SerializedName("FreeSpots") var freeSpots: Int?,
    var MaxSpots: Int?,
    var duration: Int?,
    @SerializedName("BookingAllowed") var bookingAllowed: Boolean?,
    @SerializedName("IsBooked") var isBooked: Boolean?,
    @SerializedName("BookingId") var bookingId: Int?,
    var booking_status: Int?
) : Parcelable {
    // Nullable values are stored as a presence flag (1/0) followed by the value when present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    /**
     * The flags argument is not used; output depends only on the field values, written in the
     * order the constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for
        // writeInt.
        val classId = ClassId
        if (classId != null) {
            parcel.writeInt(1)
            parcel.writeInt(classId)
        } else {
            parcel.writeInt(0)
        }
        val scheduleId = scheduleId
        if (scheduleId != null) {
            parcel.writeInt(1)
            parcel.writeInt(scheduleId)
        } else {
            parcel.writeInt(0)
        }
        val clubId = ClubId
        if (clubId != null) {
            parcel.writeInt(1)
            parcel.writeInt(clubId)
        } else {
            parcel.writeInt(0)
        }
        // writeString can store a null itself, so these five strings need no presence flag and are
        // read back with plain readString.
        parcel.writeString(date)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        val instructorId = InstructorId
        if (instructorId != null) {
            parcel.writeInt(1)
            parcel.writeInt(instructorId)
        } else {
            parcel.writeInt(0)
        }
        val instructorStoreId = InstructorStoreId
        if (instructorStoreId != null) {
            parcel.writeInt(1)
            parcel.writeInt(instructorStoreId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(instructorFirstName)
        // instructorLastName is non-null and written with no presence flag, and the reading side
        // unwraps it with !!.
        parcel.writeString(instructorLastName)
        // A Boolean takes two ints when present, for example true gives 1,1 and false gives 1,0;
        // null gives a single 0.
        val canDirectlyBookPublic = CanDirectlyBookPublic
        if (canDirectlyBookPublic != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (canDirectlyBookPublic) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val freeSpots = freeSpots
        if (freeSpots != null) {
            parcel.writeInt(1)
            parcel.writeInt(freeSpots)
        } else {
            parcel.writeInt(0)
        }
        val maxSpots = MaxSpots
        if (maxSpots != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxSpots)
        } else {
            parcel.writeInt(0)
        }
        val duration = duration
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        } else {
            parcel.writeInt(0)
        }
        val bookingAllowed = bookingAllowed
        if (bookingAllowed != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (bookingAllowed) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isBooked = isBooked
        if (isBooked != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isBooked) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val bookingId = bookingId
        if (bookingId != null) {
            parcel.writeInt(1)
            parcel.writeInt(bookingId)
        } else {
            parcel.writeInt(0)
        }
        // This is the last value written, and it matches the final read in the Parcel constructor.
        val bookingStatus = booking_status
        if (bookingStatus != null) {
            parcel.writeInt(1)
            parcel.writeInt(bookingStatus)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR, and naming the companion object CREATOR puts
     * its instance in such a field. createFromParcel delegates all reading to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ClubReadyClass> {
        override fun createFromParcel(parcel: Parcel): ClubReadyClass {
            return ClubReadyClass(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ClubReadyClass?> {
            return arrayOfNulls(size)
        }
    }
}
