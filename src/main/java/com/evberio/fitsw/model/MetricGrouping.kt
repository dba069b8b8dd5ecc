/*
 * MetricGrouping gathers a list of Metrics under one category id and label, and flattens the whole
 * group into a Parcel. Each metric's full encoding, including its nested categorization and
 * progress points, is embedded after the group's own fields. So the group's bytes can be read back
 * only when every Metric write and read matches.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class MetricGrouping(var category_id: Int?, var category: String?, var metrics: List<Metric>?) : Parcelable {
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
        parcel.writeString(category)
        // The list is written as a flag, a count, then each Metric's complete encoding in order;
        // null writes only a 0.
        metrics?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (metric in it) {
                metric.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MetricGrouping> {
        override fun createFromParcel(parcel: Parcel): MetricGrouping {
            var category_id: Int? = null
            if (parcel.readInt() != 0) {
                category_id = parcel.readInt()
            }
            val category = parcel.readString()
            var metrics: ArrayList<Metric>? = null
            // The count tells how many Metric.createFromParcel calls to make. Each call consumes
            // exactly one metric's fields before the next begins.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                metrics = ArrayList(size)
                while (size != 0) {
                    metrics!!.add(Metric.createFromParcel(parcel))
                    size--
                }
            }
            return MetricGrouping(category_id, category, metrics)
        }

        override fun newArray(size: Int): Array<MetricGrouping?> {
            return arrayOfNulls(size)
        }
    }
}
