/*
 * MetricCategory pairs an optional id with a name, writes both to a Parcel and rebuilds them
 * through CREATOR in the same order.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class MetricCategory(var id: Int?, var name: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // The id is written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
    }

    /**
     * A null name falls back to showing the id: id 3 gives "MetricCategory(3)", and a null id
     * gives "MetricCategory(null)".
     */
    override fun toString(): String {
        return name ?: "MetricCategory($id)"
    }

    companion object CREATOR : Parcelable.Creator<MetricCategory> {
        override fun createFromParcel(parcel: Parcel): MetricCategory {
            // A nonzero flag means the id int follows; the name string is read after it.
            return MetricCategory(id = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }, name = parcel.readString())
        }

        override fun newArray(size: Int): Array<MetricCategory?> {
            return arrayOfNulls(size)
        }
    }
}
