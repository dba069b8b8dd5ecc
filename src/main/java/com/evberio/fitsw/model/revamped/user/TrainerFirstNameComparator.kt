/*
 * Orders users by the first word of trainer_user_name, compared in upper case.
 */
package com.evberio.fitsw.model.revamped.user

import java.util.Locale

class TrainerFirstNameComparator: Comparator<ExternalUser> {
    override fun compare(p0: ExternalUser?, p1: ExternalUser?): Int {
        val firstFullName = try {
            // Runs of spaces leave empty tokens, which removeAll drops, so "  ann  lee" becomes
            // [ANN, LEE] and yields ANN. A null name or a blank name throws and falls back to the
            // whole name or "", so those users sort first.
            p0?.trainer_user_name?.uppercase(Locale.getDefault())?.split(" ".toRegex())?.toMutableList()?.apply { this.removeAll {
                it.trim() == ""
            } }?.get(0) ?: throw Exception()
        } catch (e: Exception) {
            p0?.trainer_user_name?.uppercase(Locale.getDefault()) ?: ""
        }

        val secondFullName = try {
            p1?.trainer_user_name?.uppercase(Locale.getDefault())?.split(" ".toRegex())?.toMutableList()?.apply { this.removeAll {
                it.trim() == ""
            } }?.get(0) ?: throw Exception()
        } catch (e: Exception) {
            p1?.trainer_user_name?.uppercase(Locale.getDefault()) ?: ""
        }

        return firstFullName.compareTo(secondFullName)
    }

}
