/*
 * Fetches a client's progress pictures once and shows them in a three-column grid built by
 * PickComparisonAdapter. The adapter shares the activity's chosen list, both to mark picks and to
 * report taps. The save tick posts the two picks as a comparison, broadcasts on success and
 * closes. Both network calls are held in requests, which is cleared in onDestroy so replies no
 * longer reach a closed screen.
 */
package com.evberio.fitsw.activity.picture

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.adapter.PickComparisonAdapter
import com.evberio.fitsw.databinding.ChooseImageBinding
import com.evberio.fitsw.model.ListClientPicture
import com.evberio.fitsw.model.User
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.Constants
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Picks two of a client's progress pictures (a third pick replaces the earlier of the two) and saves them, the older
 * first, as a comparison picture (addComparisonPicture); the comparison list is told by a broadcast.
 */
class ChooseImageActivity : BaseActivity() {
    companion object {
        const val EXTRA_USER = "user"
        const val EXTRA_CLIENT_ID = "clientId"
    }

    private lateinit var binding: ChooseImageBinding
    private var user: User? = null
    private var clientId: String? = null
    private val chosen = ArrayList<ListClientPicture.ClientPicture>()
    private val requests = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar(getString(R.string.choose_pictures), null)
        initBackButton()
        // A missing user extra falls back to the user saved in PrefManager.
        user = intent.getParcelableExtra(EXTRA_USER) ?: PrefManager.getInstance(this).user
        clientId = intent.getStringExtra(EXTRA_CLIENT_ID)
        binding.recylerView.layoutManager = GridLayoutManager(this, 3)
        saveTick.visibility = View.VISIBLE
        saveTick.setOnClickListener { save() }
        // Without a user nothing is fetched, and the grid stays empty.
        val u = user ?: return
        requests.add(NetworkService.Factory.create("mail")
            .getClientPictures(u.dataNoArray.email, u.dataNoArray.accessToken, clientId, "1", "android")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply -> show(reply.data.orEmpty()) }, { show(emptyList()) }))
    }

    private fun show(pictures: List<ListClientPicture.ClientPicture>) {
        binding.noDataContainer.visibility = if (pictures.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is built for each list and is given the live chosen list, so it marks
        // picks without copying them.
        binding.recylerView.adapter = PickComparisonAdapter(pictures, chosen) { picture ->
            if (!chosen.remove(picture)) {
                if (chosen.size == 2) chosen.removeAt(0)
                chosen.add(picture)
            }
            // The whole grid is refreshed because a dropped pick's cell changes as well as the
            // tapped one.
            binding.recylerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun save() {
        val u = user ?: return
        if (chosen.size != 2) {
            Utils.showSnackbar(this, getString(R.string.choose_two_pictures))
            return
        }
        // The sort is ascending by longDate, so first is the older picture; destructuring is safe
        // because the size was checked to be exactly 2.
        val (first, second) = chosen.sortedBy { it.longDate }
        requests.add(NetworkService.Factory.create("mail").addComparisonPicture("addComparisonPicture", u.dataNoArray.email,
            u.dataNoArray.accessToken, "1", "android", clientId, first.pictureID, first.pictureName, first.shortDate,
            first.caption, second.pictureID, second.pictureName, second.shortDate, second.caption)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                if (reply.success == "1") {
                    // Only a success of "1" counts; the broadcast lets the comparison list reload
                    // before this screen closes.
                    sendBroadcast(Intent(Constants.BROADCAST_INTENT_FILTER_COMPARISON))
                    finish()
                } else {
                    // A failure keeps the screen open with the picks intact; the server's message
                    // is shown, or a generic one if it is null.
                    Utils.showSnackbar(this, reply.message ?: getString(R.string.something_went_wrong))
                }
            }, { Utils.showSnackbar(this, getString(R.string.something_went_wrong)) }))
    }

    override fun onDestroy() {
        // Clearing disposes both requests, so neither subscribe callback runs on a destroyed
        // activity.
        requests.clear()
        super.onDestroy()
    }
}
