/*
 * ExternalUser holds a parcelable record of another account, such as a client, trainer, gym or
 * chain, with profile text, trainer link, tags and compliance data, and every field is nullable.
 * It converts to and from ListDashboard.ListDashboard_Detail by copying a shared subset of fields
 * in each direction. Fields such as gym_id, chain_id, user_email, account_type, tags and
 * compliance have no counterpart in that conversion.
 */
package com.evberio.fitsw.model.revamped.user

import android.os.Parcelable
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.revamped.UserComplianceData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExternalUser (
    var user_id_number : String? = null,
    var user_trainer_id : String? = null,
    var trainer_user_name : String? = null,
    var trainer_user_email : String? = null,
    var gym_id : Int? = null,
    var chain_id : Int? = null,
    var user_name : String? = null,
    var user_id : String? = null,
    var user_email : String? = null,
    var profile_pic : String? = null,
    var birthdate : String? = null,
    var phone : String? = null,
    var goals : String? = null,
    var likes : String? = null,
    var dislikes : String? = null,
    var injuries : String? = null,
    var onlinePARQExists : Int? = null,
    var par_q : String? = null,
    var contract : String? = null,
    var date_create : String? = null,
    var last_login : String? = null,
    var sex : String? = null,
    var sex_id : Int? = null,
    var account_type : String? = null,
    var tags : List<AccountTag>? = null,
    var compliance : UserComplianceData? = null
    ) : Parcelable {
    companion object {
        @JvmStatic
        fun createFromListDashboardDetail(listDashboard: ListDashboard.ListDashboard_Detail) : ExternalUser {
            val newItem = ExternalUser()
            newItem.user_id_number = listDashboard.clientIDNumber
            newItem.user_name = listDashboard.clientDisplayName
            newItem.likes = listDashboard.likes
            newItem.dislikes = listDashboard.dislikes
            newItem.goals = listDashboard.goals
            newItem.injuries = listDashboard.injuries
            newItem.onlinePARQExists = listDashboard.onlinePARQExists
            newItem.par_q = listDashboard.par_q
            newItem.contract = listDashboard.contract
            newItem.birthdate = listDashboard.dateOfBirth
            newItem.profile_pic = listDashboard.clientProfilePic
            newItem.user_id = listDashboard.clientUserID
            newItem.user_trainer_id = listDashboard.clientTrainerIDNumber
            newItem.trainer_user_name = listDashboard.clientsTrainerName
            // Uses phoneNumber and falls back to clientPhone only when phoneNumber is null, so an
            // empty phoneNumber still wins.
            newItem.phone = listDashboard.phoneNumber ?: listDashboard.clientPhone
            newItem.last_login = listDashboard.clientLastLoginDate
            newItem.date_create = listDashboard.clientSignUpDate
            return newItem
        }
    }

    /**
     * The match is exact and case-sensitive, so a null or "Client" account_type gives false, and
     * all four checks can be false together.
     */
    fun isClient () : Boolean {
        return account_type == "client"
    }

    fun isTrainer () : Boolean {
        return account_type == "trainer"
    }

    fun isGym () : Boolean {
        return account_type == "gym"
    }

    fun isChain () : Boolean {
        return account_type == "chain"
    }

    /**
     * Returns a new detail object on each call. A round trip through createFromListDashboardDetail
     * keeps the copied fields but leaves every other field null.
     */
    fun createListDashboardDetail () : ListDashboard.ListDashboard_Detail {
        val listDashboard = ListDashboard.ListDashboard_Detail()
        listDashboard.clientIDNumber = user_id_number
        listDashboard.clientDisplayName = user_name
        listDashboard.likes = likes
        listDashboard.dislikes = dislikes
        listDashboard.goals = goals
        listDashboard.injuries = injuries
        listDashboard.onlinePARQExists = onlinePARQExists
        listDashboard.par_q = par_q
        listDashboard.contract = contract
        listDashboard.dateOfBirth = birthdate
        listDashboard.clientProfilePic = profile_pic
        listDashboard.clientUserID = user_id
        listDashboard.clientTrainerIDNumber = user_trainer_id
        listDashboard.clientsTrainerName = trainer_user_name
        // The one phone value goes into both detail fields, so the fallback at 56 picks the same
        // value when the detail is read back.
        listDashboard.phoneNumber = phone;
        listDashboard.clientPhone = phone
        listDashboard.clientLastLoginDate = last_login
        listDashboard.clientSignUpDate = date_create
        return listDashboard
    }
}
