/*
 * Orders users by the second word of trainer_user_name, compared in upper case, and ties are left
 * unbroken.
 */
package com.evberio.fitsw.model.revamped.user

import java.util.Locale

class TrainerLastNameComparator: Comparator<ExternalUser> {
    override fun compare(p0: ExternalUser?, p1: ExternalUser?): Int {
        val firstFullName = (p0?.trainer_user_name?.uppercase(Locale.getDefault()) ?: "")
        val secondFullName = (p1?.trainer_user_name?.uppercase(Locale.getDefault()) ?: "")

        val firstName = try {
            // Empty tokens from repeated spaces are dropped before index 1 is read, so "ann  lee"
            // gives LEE. A one-word or blank name makes get(1) throw and falls back to "", which
            // sorts those users ahead of all others.
            firstFullName.split(" ".toRegex())?.toMutableList()?.apply { this.removeAll {
                it.trim() == ""
            } }?.get(1) ?: throw Exception()
        } catch (e: Exception) {
            ""
        }

        val secondName = try {
            secondFullName?.split(" ".toRegex())?.toMutableList()?.apply { this.removeAll {
                it.trim() == ""
            } }?.get(1) ?: throw Exception()
        } catch (e: Exception) {
            ""
        }

        return firstName.compareTo(secondName)
    }

}
