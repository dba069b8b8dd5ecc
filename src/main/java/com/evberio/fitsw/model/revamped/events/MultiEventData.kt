/*
 * Holds optional workout, task and nutrition lists and moves them through an Android Parcel.
 * writeToParcel writes the three lists in a fixed order: workout, then task, then nutrition. Each
 * list is written as a presence int, then a count, then its items. The Parcel constructor reads
 * back the same sequence, and CREATOR sends platform unmarshalling into that constructor. Null and
 * empty lists stay distinct: null writes 0, while an empty list writes 1 and then a count of 0.
 */
package com.evberio.fitsw.model.revamped.events

import android.os.Parcel
import android.os.Parcelable
import com.evberio.fitsw.model.revamped.Nutrition
import com.evberio.fitsw.model.revamped.Task
import com.evberio.fitsw.model.revamped.Workout

/**
 * Collects events into separate lists by type
 *
 * @property workout List<Workout>? possible list of workout events
 * @property task List<Task>? possible list of task events
 * @property nutrition List<Nutrition>? possible list of nutrition events
 */
data class MultiEventData (val workout: List<Workout>? = null, val task: List<Task>? = null, val nutrition: List<Nutrition>? = null) : Parcelable {

    /**
     * Reads the three lists in the order writeToParcel wrote them. A presence int of 0 gives null
     * and reads no count, so the next list's flag is read straight after it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            parcel.let {
                val elements = 0 until it.readInt()
                val list: MutableList<Workout?> = ArrayList(elements.count())
                // readParcelable reads the class information that writeParcelable stored before
                // each item, and uses this class's loader to resolve it.
                for (i in elements) list.add(parcel.readParcelable<Workout>(MultiEventData::class.java.classLoader))
                list as List<Workout>
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.let {
                val elements = 0 until it.readInt()
                val list: MutableList<Task?> = ArrayList(elements.count())
                for (i in elements) list.add(parcel.readParcelable<Task>(MultiEventData::class.java.classLoader))
                list as List<Task>
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.let {
                val elements = 0 until it.readInt()
                val list: MutableList<Nutrition?> = ArrayList(elements.count())
                for (i in elements) list.add(parcel.readParcelable<Nutrition>(MultiEventData::class.java.classLoader))
                list as List<Nutrition>
            }
        } else {
            null
        }
    ) {
    }

    /**
     * Example: a workout list of two items, a null task list and an empty nutrition list write 1,
     * 2, item, item, then 0, then 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        workout.let {
            if (it != null) {
                parcel.writeInt(1)
                it.let { p ->
                    parcel.writeInt(p.size)
                    // Each item goes through writeParcelable, so its class is recorded with it and
                    // the reader's readParcelable can recreate it.
                    p.forEach { p -> parcel.writeParcelable(p, flags) }
                }
            } else parcel.writeInt(0)
        }
        task.let {
            if (it != null) {
                parcel.writeInt(1)
                it.let { p ->
                    parcel.writeInt(p.size)
                    p.forEach { p -> parcel.writeParcelable(p, flags) }
                }
            } else parcel.writeInt(0)
        }
        nutrition.let {
            if (it != null) {
                parcel.writeInt(1)
                it.let { p ->
                    parcel.writeInt(p.size)
                    p.forEach { p -> parcel.writeParcelable(p, flags) }
                }
            } else parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiEventData> {
        override fun createFromParcel(parcel: Parcel): MultiEventData {
            return MultiEventData(parcel)
        }

        override fun newArray(size: Int): Array<MultiEventData?> {
            return arrayOfNulls(size)
        }
    }

}
