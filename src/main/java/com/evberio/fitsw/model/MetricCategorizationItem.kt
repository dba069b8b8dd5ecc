/*
 * MetricCategorizationItem links a category id and a metric id to a name, and flattens itself into
 * a Parcel. It is usually read back from the middle of a Metric's data, so its reads must use
 * exactly the ints and string its writes produced.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class MetricCategorizationItem(var category_id: Int?, var metric_id: Int?, var name: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category_id?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        metric_id?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MetricCategorizationItem> {
        override fun createFromParcel(parcel: Parcel): MetricCategorizationItem {
            // Kotlin evaluates the arguments in the order written, so the reads run as category_id
            // flag and value, metric_id flag and value, then name. For example, category 4, no
            // metric and name "A" were written as 1, 4, 0, "A".
            return MetricCategorizationItem(
                category_id = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                metric_id = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MetricCategorizationItem?> {
            return arrayOfNulls(size)
        }
    }
}
