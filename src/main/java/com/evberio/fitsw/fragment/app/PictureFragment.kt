/*
 * Lists a client's progress pictures or, after the compare button is pressed, their comparison
 * pictures in one RecyclerView. The comparing flag decides which list a reload fetches and which
 * reply may be shown. Picture lists arrive through the view model's LiveData into show, while
 * comparison lists come from a direct request in load; both end in showList, which also swaps in
 * the empty-state container. Adding a picture runs through send twice: first the permission check,
 * whose success opens the gallery, then the upload after EasyImage returns a file, whose success
 * reloads. Broadcasts from the detail screen call load, and onDestroyView cancels requests and
 * unregisters that receiver.
 */
package com.evberio.fitsw.fragment.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.picture.ChooseImageActivity
import com.evberio.fitsw.activity.picture.PictureDetailActivity
import com.evberio.fitsw.adapter.PickComparisonAdapter
import com.evberio.fitsw.adapter.PicturesByDateAdapter
import com.evberio.fitsw.databinding.FragmentPicComparisonBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.GenericWebResponse
import com.evberio.fitsw.model.ListClientPicture
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.pictures.DatedPicturesList
import com.evberio.fitsw.model.pictures.Picture
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.Constants
import com.evberio.fitsw.utils.PrefManager
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.app.PicturesByDateViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pl.aprilapps.easyphotopicker.EasyImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A client's progress pictures by date (a client sees their own; a trainer the client passed in). Tapping one opens
 * PictureDetailActivity, whose broadcasts reload the list; the add button asks the server whether the plan allows
 * another picture, and only then picks one from the gallery and uploads it. The compare button switches to the
 * client's comparison pictures: there the add button picks two pictures to compare (ChooseImageActivity), and a
 * tapped comparison opens in PictureDetailActivity to share, save or delete.
 */
class PictureFragment : BaseFragment(), PicturesByDateAdapter.PictureByDateListener, EasyImage.Callbacks {
    /**
     * Either argument may be null; onCreate fills in the user and client id from the stored
     * account.
     */
    companion object {
        @JvmStatic
        fun newInstance(user: User?, clientId: String?) = PictureFragment().apply {
            arguments = Bundle().apply {
                putParcelable("user", user)
                putString("clientId", clientId)
            }
        }
    }

    private lateinit var binding: FragmentPicComparisonBinding
    private lateinit var viewModel: PicturesByDateViewModel
    /**
     * Created on the first picture list and kept across view recreation, so later lists only
     * replace its items.
     */
    private var adapter: PicturesByDateAdapter? = null
    /**
     * True in comparison mode; it is read again when a reply arrives, so a toggle during a request
     * decides whether that reply is shown.
     */
    private var comparing = false
    private var user: User? = null
    private var clientId: String? = null
    private val requests = CompositeDisposable()

    /**
     * Any broadcast with either registered action reloads whichever mode is current.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            user = it.getParcelable("user")
            clientId = it.getString("clientId")
        }
        // A stored account replaces the user from the arguments; the argument user is kept only
        // when PrefManager has none.
        PrefManager.getInstance(context).user?.let { user = it }
        // Without a client id the pictures are the user's own: for example, a client who opens the
        // page with clientId null sees the pictures under their own id.
        if (clientId == null) clientId = user?.dataNoArray?.userIdNumber
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPicComparisonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[PicturesByDateViewModel::class.java]
        viewModel.loadingData.observe(viewLifecycleOwner, this::handleProgress)
        binding.listUploadedPics.layoutManager = LinearLayoutManager(context)
        // The same button adds a picture or a comparison depending on the mode.
        binding.fabAddPic.setOnClickListener { if (comparing) chooseComparison() else checkOkToAdd() }
        view.findViewById<Button>(R.id.btnCompare).setOnClickListener { button ->
            comparing = !comparing
            (button as Button).text = getString(if (comparing) R.string.picture else R.string.compare_pictures)
            load()
        }
        val filter = IntentFilter(Constants.BROADCAST_INTENT_FILTER_PROGRESS)
        filter.addAction(Constants.BROADCAST_INTENT_FILTER_COMPARISON)
        // Not exported, so other apps' broadcasts don't reach the receiver; this registration is
        // paired with the unregister in onDestroyView.
        ContextCompat.registerReceiver(requireContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        viewModel.getPictures(user, clientId).observe(viewLifecycleOwner, this::show)
    }

    private fun load() {
        if (!comparing) {
            // The returned LiveData is not observed here; the refreshed list reaches show only
            // through the observer set in onViewCreated.
            viewModel.getPictures(user, clientId)
            return
        }
        // Comparison mode needs the account's e-mail and token, so without a user nothing is
        // fetched.
        val u = user ?: return
        requests.add(NetworkService.Factory.create("mail")
            .getClientComparisonPics(u.dataNoArray.email, u.dataNoArray.accessToken, clientId, "1", "android")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reply ->
                val comparisons = reply.data.orEmpty()
                // Checked again because the user may have switched back to pictures while the
                // request ran; a null list from the server shows the empty state.
                if (comparing) showList(PickComparisonAdapter(comparisons, emptyList(), this::openComparison), comparisons.isEmpty())
            }, { Utils.showSnackbar(context, getString(R.string.something_went_wrong)) }))
    }

    private fun show(list: List<DatedPicturesList>?) {
        if (adapter == null) {
            adapter = PicturesByDateAdapter(list, this)
        } else {
            adapter?.replaceItems(list)
        }
        // In comparison mode the adapter is still updated but not attached, so the comparison list
        // on screen stays put.
        if (!comparing) showList(adapter, list.isNullOrEmpty())
    }

    private fun showList(listAdapter: RecyclerView.Adapter<*>?, empty: Boolean) {
        binding.listUploadedPics.adapter = listAdapter
        // The list and the empty-state container are shown alternately, never both.
        binding.noDataContainer.visibility = if (empty) View.VISIBLE else View.GONE
        binding.listUploadedPics.visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun chooseComparison() {
        startActivity(Intent(activity, ChooseImageActivity::class.java)
            .putExtra(ChooseImageActivity.EXTRA_USER, user)
            .putExtra(ChooseImageActivity.EXTRA_CLIENT_ID, clientId))
    }

    private fun openComparison(comparison: ListClientPicture.ClientPicture) {
        startActivity(Intent(activity, PictureDetailActivity::class.java)
            .putExtra(PictureDetailActivity.EXTRA_PARCELABLE_IMAGE, comparison)
            .putExtra(PictureDetailActivity.EXTRA_PARCELABLE_USER, user)
            .putExtra(PictureDetailActivity.EXTRA_CLIENT_ID, clientId)
            .putExtra(PictureDetailActivity.EXTRA_HOST_SCREEN, PictureDetailActivity.HOST_COMPARISON_PICTURE))
    }

    override fun onPictureClicked(picture: Picture, date: String) {
        // The picture is copied into the ClientPicture type that openComparison also sends, so the
        // detail screen gets one parcelable type from both modes; the host-screen extra tells it
        // which mode opened it.
        val selected = ListClientPicture.ClientPicture()
        selected.caption = picture.caption
        selected.pictureID = picture.pictureID
        selected.pictureName = picture.pictureName
        selected.sanitizedCaption = picture.sanitizedCaption
        selected.url = picture.url
        selected.shortDate = date
        startActivity(Intent(activity, PictureDetailActivity::class.java)
            .putExtra(PictureDetailActivity.EXTRA_PARCELABLE_IMAGE, selected)
            .putExtra(PictureDetailActivity.EXTRA_PARCELABLE_USER, user)
            .putExtra(PictureDetailActivity.EXTRA_CLIENT_ID, clientId)
            .putExtra(PictureDetailActivity.EXTRA_HOST_SCREEN, PictureDetailActivity.HOST_PROGRESS_PICTURE))
    }

    /** The plan check: a refusal shows the server's message, and no picture is picked. */
    private fun checkOkToAdd() {
        // Without a user the tap does nothing.
        val u = user ?: return
        send(NetworkService.Factory.create("mail").getOkToAddPic(u.dataNoArray.email, u.dataNoArray.accessToken,
            clientId, "getOkToAddPic", "1", "android")) { EasyImage.openGallery(this, 0) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage turns the gallery result into a call to onImagePicked, onImagePickerError or
        // onCanceled.
        EasyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), this)
    }

    override fun onImagePicked(imageFile: File, source: EasyImage.ImageSource, type: Int) {
        val u = user ?: return
        // Null values become empty text parts, so a null client id is sent as an empty field
        // rather than omitted.
        fun part(value: String?) = (value ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        val image = MultipartBody.Part.createFormData("image", imageFile.name,
            imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        // Today's date as a four-digit year, two-digit month and two-digit day; Locale.US keeps
        // the digits ASCII whatever the device language.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The text parts are matched to addNewPicture by position, so their order must not change;
        // a success reloads the current mode.
        send(NetworkService.Factory.create("mail").addNewPicture(image, part("addNewPicture"), part(u.dataNoArray.email),
            part(u.dataNoArray.accessToken), part(clientId), part("1"), part("android"), part(imageFile.name), part(date),
            part(""), part("0"), part(""))) { load() }
    }

    override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {
        Utils.showSnackbar(context, getString(R.string.something_went_wrong))
    }

    override fun onCanceled(source: EasyImage.ImageSource, type: Int) {}

    /**
     * Shared by the permission check and the upload: only success "1" runs onSuccess, any other
     * reply shows the server's message or a generic one when it is null, and a failed request
     * shows the generic message.
     */
    private fun send(request: Observable<out GenericWebResponse>, onSuccess: () -> Unit) {
        requests.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success == "1") onSuccess()
                else Utils.showSnackbar(context, response.message ?: getString(R.string.something_went_wrong))
            }, { Utils.showSnackbar(context, getString(R.string.something_went_wrong)) }))
    }

    override fun onDestroyView() {
        requests.clear()
        // Each onViewCreated registers the receiver once, so unregistering here keeps a single
        // registration per view.
        requireContext().unregisterReceiver(receiver)
        super.onDestroyView()
    }
}
