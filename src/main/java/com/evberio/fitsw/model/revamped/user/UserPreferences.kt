/*
 * Holds a user's preference settings and flattens them into an Android Parcel and back.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order. Each nullable number, map or nested object is preceded by an int flag:
 * 1 means present and 0 means null. Strings rely on writeString/readString, which carry null
 * themselves. Any change to field order or encoding must be made in both methods, or every later
 * field is read from the wrong position.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcel
import android.os.Parcelable

data class UserPreferences(
    var account_type: String?,
    var isMAXUser: Int?,
    var user_id_number: Int?,
    var notification_settings: Map<String, PushNotificationSetting>?,
    var measurement_system: String?,
    var is_24_hour_time: Int?,
    var showOnboarding: Int?,
    var helpLink: String?,
    var data_preferences: Map<String, Permission>?,
    var edit_permissions: Map<String, String>?,
    var automated_emails: AutoEmailSettings?,
    var event_reminders : EventRemindersData?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account_type)
        // Flag-then-value layout: isMAXUser = 5 writes 1 then 5, while null writes only 0, so the
        // reader must check the flag before reading a value.
        if (isMAXUser != null) {
            parcel.writeInt(1)
            parcel.writeInt(isMAXUser!!)
        } else {
            parcel.writeInt(0)
        }
        if (user_id_number != null) {
            parcel.writeInt(1)
            parcel.writeInt(user_id_number!!)
        } else {
            parcel.writeInt(0)
        }
        if (notification_settings != null) {
            parcel.writeInt(1)
            // A map writes the flag, then its entry count, then each key string followed by the
            // value's own parcel data. An empty map writes 1, 0 and reads back as an empty map,
            // not null.
            parcel.writeInt(notification_settings!!.size)
            notification_settings!!.entries.forEach {
                parcel.writeString(it.key)
                // The nested value is read back by PushNotificationSetting.CREATOR, so that
                // class's write and read must stay consistent for the data after it to line up.
                it.value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(measurement_system)
        if (is_24_hour_time != null) {
            parcel.writeInt(1)
            parcel.writeInt(is_24_hour_time!!)
        } else {
            parcel.writeInt(0)
        }
        if (showOnboarding != null) {
            parcel.writeInt(1)
            parcel.writeInt(showOnboarding!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(helpLink)
        if (data_preferences != null) {
            parcel.writeInt(1)
            parcel.writeInt(data_preferences!!.size)
            data_preferences!!.entries.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Both keys and values here are plain strings, written as consecutive pairs.
        if (edit_permissions!=null) {
            parcel.writeInt(1)
            parcel.writeInt(edit_permissions!!.size)
            edit_permissions!!.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } else {
            parcel.writeInt(0)
        }
        if (automated_emails != null) {
            parcel.writeInt(1)
            automated_emails!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // This is the last field written; any new field must be appended here and read last in
        // createFromParcel.
        if (event_reminders !=null) {
            parcel.writeInt(1)
            event_reminders!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Constructor arguments are evaluated left to right, so these inline reads consume the parcel
     * in the order writeToParcel wrote it.
     */
    class Creator : Parcelable.Creator<UserPreferences> {
        override fun createFromParcel(parcel: Parcel): UserPreferences {
            return UserPreferences(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) {
                    val notificationSettingMap = parcel.readInt()
                    val map = mutableMapOf<String, PushNotificationSetting>()
                    repeat(notificationSettingMap) {
                        // The key is asserted non-null because the map type has non-null keys; a
                        // null read here throws.
                        map[parcel.readString()!!] = PushNotificationSetting.CREATOR.createFromParcel(parcel)
                    }
                    map
                } else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val dataPreferenceMap = parcel.readInt()
                    val map = mutableMapOf<String, Permission>()
                    repeat(dataPreferenceMap) {
                        map[parcel.readString()!!] = Permission.CREATOR.createFromParcel(parcel)
                    }
                    map
                } else null,
                if (parcel.readInt() != 0) {
                    val editPermissionsMap = parcel.readInt()
                    val map = mutableMapOf<String, String>()
                    repeat(editPermissionsMap) {
                        // Each pair is read key first, then value, matching the write order.
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                    map
                } else null,
                if (parcel.readInt() != 0) {
                    AutoEmailSettings.CREATOR.createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    EventRemindersData.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        /**
         * The array starts filled with nulls, as its element type allows.
         */
        override fun newArray(size: Int): Array<UserPreferences?> {
            return Array(size) { null }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferences> = Creator()
    }

}
