/*
 * Carries one recorded metric value with its ids, date and notes, and lets it be passed in a
 * Parcel. Each nullable number is written as a 0/1 presence flag, followed by the value only when
 * the flag is 1. Strings are written directly. The Parcel constructor must read the fields in
 * exactly the order that writeToParcel writes them.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class MetricProgressDataPoint(
    var stats_id: Int?,
    var date: String?,
    var assessment_id: Int?,
    var value: Float?,
    var trainer_id: Int?,
    var notes: String?,
    var metric_id: Int?
) : Parcelable {
    /**
     * Each flag is read before its value. For example, a null assessment_id was written as a
     * single 0, so the next read is already the flag for value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Reordering these writes without changing the constructor in the same way would shift every
     * later read, and values would land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        stats_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(date)
        assessment_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        value?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run {
            parcel.writeInt(0)
        }
        trainer_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(notes)
        metric_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetricProgressDataPoint> {
        override fun createFromParcel(parcel: Parcel): MetricProgressDataPoint {
            return MetricProgressDataPoint(parcel)
        }

        override fun newArray(size: Int): Array<MetricProgressDataPoint?> {
            return arrayOfNulls(size)
        }
    }

}
