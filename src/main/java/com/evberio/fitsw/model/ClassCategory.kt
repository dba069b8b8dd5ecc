/*
 * Carries a class category record, with its store and audit fields, and flattens it into an
 * Android Parcel. writeToParcel writes each field in declaration order, and CREATOR reads them
 * back in that same order. Adding or reordering a field therefore needs matching changes on both
 * sides.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class ClassCategory(var CategoryId: Int?, var CategoryName: String?, var CategoryDescription: String?, var StoreId: Int?,
                         var CreatedBy: Int?, var CreatedUtc: String?, var ModifiedBy: Int?, var ModifiedUtc: String?) : Parcelable {
    /**
     * Shows the name when it is set, otherwise the id as text, so a category with neither prints
     * "null".
     */
    override fun toString(): String {
        return CategoryName ?: CategoryId.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            // Nullable ints are written as a presence flag followed by the value
            CategoryId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(CategoryName)
            writeString(CategoryDescription)
            StoreId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            CreatedBy?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(CreatedUtc)
            ModifiedBy?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(ModifiedUtc)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ClassCategory> = object: Parcelable.Creator<ClassCategory> {
            override fun createFromParcel(source: Parcel): ClassCategory =
                    with (source) {
                        // Arguments are evaluated left to right, so each flag is read before its
                        // value. A 0 flag skips the value read and leaves the parcel at the next
                        // field.
                        ClassCategory(
                                if (readInt() != 0) readInt() else null
                                , readString()
                                , readString()
                                , if (readInt() != 0) readInt() else null
                                , if (readInt() != 0) readInt() else null
                                , readString()
                                , if (readInt() != 0) readInt() else null
                                , readString())
                    }

            override fun newArray(size: Int): Array<ClassCategory?> = arrayOfNulls(size)
        }
    }
}
