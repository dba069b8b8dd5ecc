/*
 * Metric holds one assessment metric, with its categorization and progress points, and turns it
 * into an Android Parcel and back so it can travel between components. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order,
 * because a Parcel stores no field names. The nested categorization and progress points are
 * written inline by their own writeToParcel and read back through their CREATORs. MetricGrouping
 * nests whole Metrics inside its own parcel data the same way.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class Metric(
    var assessment_id: Int?,
    var assessment_name: String?,
    var user_id_number: String?,
    var description: String?,
    var preferred_order: Int?,
    var integration_id: Int?,
    val metric_id: Int?,
    var categorization: MetricCategorizationItem?,
    var progress_data: List<MetricProgressDataPoint>?
) : Parcelable {
    /**
     * Zero reports no special contents, such as file descriptors, in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        assessment_id?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        // writeString encodes null itself, so the string fields need no presence flag.
        parcel.writeString(assessment_name)
        parcel.writeString(user_id_number)
        parcel.writeString(description)
        preferred_order?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        integration_id?.also {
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
        // The item's fields follow the flag directly, with no class name, so the reader must call
        // MetricCategorizationItem.createFromParcel itself.
        categorization?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
        // The list is written as the flag, the count, then each point in order. Two points give 1,
        // 2, point, point; an empty list gives 1, 0; null gives a single 0.
        progress_data?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (pd in it) {
                pd.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up to rebuild a
     * Metric.
     */
    companion object CREATOR : Parcelable.Creator<Metric> {
        override fun createFromParcel(parcel: Parcel): Metric {
            var assessment_id: Int? = null
            // A nonzero flag means an int follows; reading only then keeps later reads aligned
            // with what was written.
            if (parcel.readInt() != 0) {
                assessment_id = parcel.readInt()
            }
            // The strings are read in the same order writeToParcel wrote them.
            val assessment_name = parcel.readString()
            val user_id_number = parcel.readString()
            val description = parcel.readString()
            var preferred_order: Int? = null
            if (parcel.readInt() != 0) {
                preferred_order = parcel.readInt()
            }
            var integration_id: Int? = null
            if (parcel.readInt() != 0) {
                integration_id = parcel.readInt()
            }
            var metric_id: Int? = null
            if (parcel.readInt() != 0) {
                metric_id = parcel.readInt()
            }
            var category: MetricCategorizationItem? = null
            if (parcel.readInt() != 0) {
                category = MetricCategorizationItem.createFromParcel(parcel)
            }
            // The count is read, then that many points are decoded while the counter falls to
            // zero. A count of 0 gives an empty list, which stays distinct from a null list.
            var pData: ArrayList<MetricProgressDataPoint>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                pData = ArrayList(size)
                while (size != 0) {
                    pData!!.add(MetricProgressDataPoint.createFromParcel(parcel))
                    size--
                }
            }
            return Metric(assessment_id, assessment_name, user_id_number, description, preferred_order, integration_id, metric_id, category, pData)
        }

        override fun newArray(size: Int): Array<Metric?> {
            return arrayOfNulls(size)
        }
    }
}
