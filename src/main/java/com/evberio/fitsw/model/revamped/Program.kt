package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class Program(
    var programID: Int?,
    var programName: String?,
    var programNotes: String?,
    var programLength: Int?,
    var user_id_number: String?,
    var isClientSelectable: Int?,
    val categorization: List<OptionData>?,
    private var categoryOptionMap: HashMap<Int,ArrayList<OptionData>?>?,
    var optionMap: Map<Int,OptionData?>?,
    var start_date: String?,
    var end_date: String?,
    var assignment_id: Int?
): Parcelable {
    /**
     * The program's options grouped by category id. Built from categorization the first time it
     * is asked for, when the reply brought no map; null when the program has no categorization.
     */
    fun getCategoryOptionMap(): HashMap<Int, ArrayList<OptionData>?>? {
        if (categoryOptionMap == null && categorization != null) {
            val map = HashMap<Int, ArrayList<OptionData>?>()
            categorization.forEach { option ->
                option.category_id?.let { map.getOrPut(it) { ArrayList() }?.add(option) }
            }
            categoryOptionMap = map
        }
        return categoryOptionMap
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Constructor arguments are
     * evaluated left to right, so reordering either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // An empty list is written as flag 1 then size 0, so it comes back as an empty list
            // rather than null.
            val size: Int = parcel.readInt()
            val list = ArrayList<OptionData>(size)
            repeat(size) {
                list.add(OptionData.CREATOR.createFromParcel(parcel))
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val entries: Int = parcel.readInt()
            val map = HashMap<Int, ArrayList<OptionData>?>(entries)
            repeat(entries) {
                val key: Int = parcel.readInt()
                // Each key's list carries its own presence flag, so a key mapped to null comes
                // back as a key with a null value.
                val options: ArrayList<OptionData>? = if (parcel.readInt() != 0) {
                    val size: Int = parcel.readInt()
                    val list = ArrayList<OptionData>(size)
                    repeat(size) {
                        list.add(OptionData.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else {
                    null
                }
                map[key] = options
            }
            map
        } else null,
        if (parcel.readInt() != 0) {
            val entries: Int = parcel.readInt()
            // Entries are restored in the order they were written, which is the iteration order of
            // the parcelled map.
            val map = LinkedHashMap<Int, OptionData?>(entries)
            repeat(entries) {
                // The key is read before the presence flag because arguments are evaluated in
                // order, matching the key-then-flag write.
                map.put(parcel.readInt(), if (parcel.readInt() != 0) {
                    OptionData.CREATOR.createFromParcel(parcel)
                } else  {
                    null
                })
            }
            map
        } else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 1/0 presence flag; collections by their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Int writes only 0. A value writes 1 and then the value, so 42 becomes 1, 42.
        if (programID != null) {
            parcel.writeInt(1)
            parcel.writeInt(programID!!)
        } else {
            parcel.writeInt(0)
        }
        // writeString carries null itself, so strings need no presence flag.
        parcel.writeString(programName)
        parcel.writeString(programNotes)
        if (programLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(programLength!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(user_id_number)
        if (isClientSelectable != null) {
            parcel.writeInt(1)
            parcel.writeInt(isClientSelectable!!)
        } else {
            parcel.writeInt(0)
        }
        if (categorization != null) {
            parcel.writeInt(1)
            parcel.writeInt(categorization!!.size)
            for (option in categorization!!) {
                // List elements are written inline with no flag of their own.
                option.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (categoryOptionMap != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryOptionMap!!.size)
            for ((key, value) in categoryOptionMap!!) {
                parcel.writeInt(key)
                if (value != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(value.size)
                    for (option in value) {
                        option.writeToParcel(parcel, 0)
                    }
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (optionMap != null) {
            parcel.writeInt(1)
            parcel.writeInt(optionMap!!.size)
            for ((key, value) in optionMap!!) {
                parcel.writeInt(key)
                if (value != null) {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(start_date)
        parcel.writeString(end_date)

        if (assignment_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(assignment_id!!)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * The Parcelable framework looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            return Program(parcel)
        }

        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }
}
