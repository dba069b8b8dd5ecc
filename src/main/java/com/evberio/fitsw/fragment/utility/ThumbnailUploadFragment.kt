/*
 * Lets the user pick an image from the camera or the gallery, previews it, and hands a downscaled
 * file to a shared view model for upload on save. In edit mode, built by the event-taking
 * newInstance, it also shows a preview row for the passed event with its stored or most recently
 * received thumbnail URL. Tapping add checks the permission list from ProfileFragment first, then
 * shows a chooser dialog. The camera option asks for camera permission separately. The picked
 * result returns through onActivityResult to an EasyImage callback, which sets image and
 * isImageSelected, the two fields the save button depends on.
 */
package com.evberio.fitsw.fragment.utility

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evberio.fitsw.R
import com.evberio.fitsw.databinding.FragmentThumbnailUploadBinding
import com.evberio.fitsw.fragment.app.ProfileFragment
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.revamped.UserEvent
import com.evberio.fitsw.utils.DateHelper
import com.evberio.fitsw.utils.DownscaleImage
import com.evberio.fitsw.utils.GlideApp
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.ThumbnailUploadViewModel
import com.mikepenz.iconics.Iconics
import java.io.ByteArrayOutputStream
import java.io.File
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class ThumbnailUploadFragment : BaseFragment() {

    /**
     * Read from the "edit" argument in onViewCreated, and true only for the event-taking
     * newInstance.
     */
    private var isEdit = false
    /**
     * Assigned only when isEdit is true, so reading it in the other mode would throw because it is
     * lateinit.
     */
    private lateinit var userEvent: UserEvent
    private lateinit var viewModel: ThumbnailUploadViewModel
    private var isImageSelected = false
    private var selectfrom = ""
    /**
     * Assigned in onImagePicked before isImageSelected turns true, so the save handler, which
     * checks that flag first, never reads it uninitialized. It ends up holding the downscaled
     * file, not the picked one.
     */
    private lateinit var image: File
    private var extension = ""
    private lateinit var binding: FragmentThumbnailUploadBinding
    /**
     * Last non-null value from the view model's imageURL LiveData. An empty string means this
     * instance has received none yet.
     */
    private var imageURL = ""

    /**
     * Called on an existing instance, it returns a fresh fragment whose arguments carry the event
     * under "Exercise" and edit set to true. onViewCreated reads both keys.
     */
    fun newInstance(userEvent: UserEvent): ThumbnailUploadFragment {
        val fragment = ThumbnailUploadFragment()
        val bundle = Bundle()
        bundle.putParcelable("Exercise", userEvent)
        bundle.putBoolean("edit", true)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Same as above but without an event, and edit set to false, which hides the preview row.
     */
    fun newInstance(): ThumbnailUploadFragment {
        val fragment = ThumbnailUploadFragment()
        val bundle = Bundle()
        bundle.putBoolean("edit", false)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentThumbnailUploadBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = this.arguments
        binding.dimView.setBackgroundColor(
            ContextCompat.getColor(
                Iconics.applicationContext,
                R.color.dim_background
            )
        )
        // The !! throws if the fragment has no arguments, so it must be created through one of the
        // newInstance methods, both of which set "edit".
        isEdit = args?.getBoolean("edit", false)!!
        // Scoping to the activity when attached lets the view model and its imageURL outlive this
        // fragment and be shared. It falls back to the fragment itself when there is no activity.
        viewModel =
            ViewModelProvider(activity ?: this).get(ThumbnailUploadViewModel::class.java)
        // The observer is bound to the view's lifecycle, while the ViewModel it reads from stays
        // activity-scoped.
        viewModel.imageURL.observe(viewLifecycleOwner, Observer<String> { url ->
            if (url != null) {
                imageURL = url;
            }
        })

        if (isEdit) {
            // Edit mode implies the event-taking newInstance stored an event under "Exercise"; if
            // it is missing, this throws.
            userEvent = args.getParcelable<UserEvent>("Exercise")!!
            binding.eventRowPreviewLayout.visibility = View.VISIBLE
            binding.tvEventRowPreview.visibility = View.VISIBLE
            binding.goalName.text = userEvent.note
            binding.goalTitle.text = userEvent.end_time
            if (userEvent.date != null) {
                binding.goalId.visibility = View.VISIBLE
                binding.goalId.text = DateHelper.prettifyDate(userEvent.date)
            } else {
                binding.goalId.visibility = View.GONE
            }

            var thumbnailUrl = userEvent.thumbnail.toString()
            // A URL received from the view model takes precedence over the event's stored
            // thumbnail, so a newer upload is shown instead of the old one.
            if (imageURL != "") {
                thumbnailUrl = imageURL
            }

            // Glide is called only when some URL is present; otherwise the image view keeps its
            // inflated content.
            if(thumbnailUrl != "") {
                GlideApp
                    .with(requireContext())
                    .load(thumbnailUrl)
                    .fitCenter()
                    .centerCrop()
                    .into(binding.thumbnailImage)
            }
        } else {
            binding.tvEventRowPreview.visibility = View.GONE
            binding.eventRowPreviewLayout.visibility = View.GONE
        }

        binding.btnAddImage.setOnClickListener {
            // Runtime permissions exist from API 23 onward; on older versions they are granted at
            // install, so the dialog opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Utils.hasPermission(activity, *ProfileFragment.permission)) {
                    showSelectPicDialog()
                } else {
                    // The result arrives in onRequestPermissionsResult under code 22, which opens
                    // the dialog again once the permission is granted.
                    requestPermissions(
                        ProfileFragment.permission,
                        22
                    )
                }
            } else {
                showSelectPicDialog()
            }
        }

        binding.btnSave.setOnClickListener {
            // isImageSelected is set only after a successful decode in onImagePicked, so image is
            // always initialized inside this branch.
            if (isImageSelected) {
                viewModel.uploadImage(image)
                Utils.showSnackbar(requireContext(), getString(R.string.image_successfully_saved))
                activity?.onBackPressed()
            } else {
                Utils.showSnackbar(
                    requireContext(),
                    getString(R.string.please_select_an_image_to_upload)
                )
            }
        }

        binding.btnCancel.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun showSelectPicDialog() {
        // The labels double as the keys compared in the click handler, so renaming an entry means
        // changing that comparison too.
        val optionsMenu = arrayOf<CharSequence>(
            "Camera",
            "Gallery"
        )
        // Creating Dialog Window
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setTitle(resources.getString(R.string.select_from))
        // Set the list of items to pick the image source from
        builder.setItems(optionsMenu) { dialogInterface: DialogInterface, i: Int ->
            if (optionsMenu[i] == "Camera") {
                // Camera permission is checked separately from the list used by the add button. If
                // it is denied, it is requested under code 1001 and the camera opens from
                // onRequestPermissionsResult instead.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        1001
                    )
                } else {
                    selectfrom = "Camera"
                    // 7459 for the camera and 7458 for the gallery are request codes handed to
                    // EasyImage, which receives them back in handleActivityResult.
                    EasyImage.openCamera(this, 7459)
                }
            } else {
                selectfrom = "Image"
                EasyImage.openGallery(this, 7458)
            }
        }

        val dialog = builder.create()
        dialog.show()
        Log.i("Slika", selectfrom)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 22 comes from the add button, and 1001 from the camera option in the dialog.
        when (requestCode) {
            22 -> {
                // Each permission is checked on its own. A denied one shows one of two snackbars,
                // and a granted one opens the dialog.
                for (i in permissions.indices) {
                    val permission = permissions[i]
                    //если разрешение не дали
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        val showRationale =
                            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                        //проверяем пользователь выбрал никогда больше не спрашивать разрешение
                        if (!showRationale) {
                            Utils.showSnackbar(getActivity(), getString(R.string.permission_not_granted))
                        } else {
                            Utils.showSnackbar(
                                getActivity(),
                                getString(R.string.storage_permission_required)
                            )
                        }
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        showSelectPicDialog()
                    }
                }
            }
            1001 ->                 //если разрешение дали
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectfrom = "Camera"
                    EasyImage.openCamera(this@ThumbnailUploadFragment, 7459)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // EasyImage matches the request code and result itself and calls the matching callback
        // below with the source it used.
        EasyImage.handleActivityResult(requestCode, resultCode, intent, requireActivity(),
            object : DefaultCallback() {

                override fun onImagePickerError(
                    e: Exception,
                    source: EasyImage.ImageSource,
                    type: Int
                ) {
                    Utils.showSnackbar(
                        getActivity(),
                        getString(R.string.error_picking_image)
                    )
                    Log.e("app", "Error is :" + e)
                }

                override fun onImagePicked(
                    imagesFile: File, source: EasyImage.ImageSource,
                    type: Int
                ) {
                    // A file that does not decode to a bitmap is rejected before any field
                    // changes, so an earlier valid selection stays in place.
                    val bitmap = BitmapFactory.decodeFile(imagesFile.path)
                    if (bitmap == null) {
                        Utils.showSnackbar(
                            getActivity(),
                            getString(R.string.error_picking_image)
                        )
                        return
                    }
                    image = imagesFile
                    val stream = ByteArrayOutputStream()
                    // Re-encodes at full JPEG quality. The same bytes feed both previews and the
                    // downscaling call below.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

                    GlideApp.with(requireContext())
                        .asBitmap()
                        .load(stream.toByteArray())
                        .into(binding.ivThumbnailImagePlaceholder)

                    GlideApp.with(requireContext())
                        .asBitmap()
                        .load(stream.toByteArray())
                        .into(binding.thumbnailImage)

                    val downSaclePic = DownscaleImage()
                    // image is replaced by the file convertAndScale returns, so the upload sends
                    // that file rather than the picked one. extension is still taken from the
                    // picked file.
                    image = downSaclePic.convertAndScale(bitmap, stream, 256)
                    extension = imagesFile.extension
                    isImageSelected = true

                }

                override fun onCanceled(source: EasyImage.ImageSource, type: Int) {
                    super.onCanceled(source, type)
                    // Only for the camera source is the last taken but cancelled photo looked up
                    // and deleted; a null result means there is nothing to delete.
                    if (source === EasyImage.ImageSource.CAMERA) {
                        val photoFile =
                            EasyImage.lastlyTakenButCanceledPhoto(getActivity())
                        photoFile?.delete()
                    }
                }
            })
    }


}
