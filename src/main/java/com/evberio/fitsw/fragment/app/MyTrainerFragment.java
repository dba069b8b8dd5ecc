/*
 * Shows the logged-in client's trainer. onCreateView hides both panels and starts loadTrainer with
 * the user stored in PrefManager. loadTrainer checks connectivity, shows the progress dialog and
 * fetches the trainer data off the main thread, then delivers the reply on the main thread. A
 * successful reply goes to showTrainer, which fills the trainer panel, hides empty sections and
 * wires the e-mail and call buttons; any other outcome only shows a snackbar. The pending request
 * lives in a CompositeDisposable that onDestroyView clears, so a late reply never reaches a
 * torn-down binding.
 */
package com.evberio.fitsw.fragment.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.FragmentMyTrainerBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.MyTrainerData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Drawer Account › My trainer, for a client: the trainer's name, picture, contact details, page, general
 * information, specialties and certifications (trainerBioAddEditMobWeb.php), with e-mail and call buttons.
 */
public class MyTrainerFragment extends BaseFragment {

    /**
     * Set in onCreateView and used by showTrainer, so it belongs to the current view only.
     */
    private FragmentMyTrainerBinding binding;
    /**
     * clear() in onDestroyView disposes the request but leaves the container usable, so a
     * recreated view can add a new one.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public static MyTrainerFragment newInstance(User user) {
        MyTrainerFragment fragment = new MyTrainerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyTrainerBinding.inflate(inflater, container, false);
        binding.clientMessage.setVisibility(View.GONE);
        binding.trainerInfo.setVisibility(View.GONE);
        // The account comes from PrefManager, not from the fragment arguments.
        loadTrainer(PrefManager.getInstance(getContext()).getUser());
        return binding.getRoot();
    }

    private void loadTrainer(User user) {
        if (user == null) {
            return;
        }
        // When offline the progress dialog was never shown, so returning here leaves nothing to
        // hide.
        if (!new InternetConnectionDetector(getContext()).isConnectingToInternet()) {
            Utils.showSnackbar(getContext(), getString(R.string.no_internet_connection));
            return;
        }
        showProgressDialog();
        disposable.add(NetworkService.Factory.create("general")
                .getMyTrainerData(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MyTrainerData>() {
                    @Override
                    public void onNext(MyTrainerData data) {
                        hideProgressDialog();
                        // Both conditions are needed: a reply with success "1" but no data still
                        // takes the snackbar branch and leaves the panel hidden.
                        if ("1".equals(data.getSuccess()) && data.getData() != null) {
                            showTrainer(data);
                        } else {
                            Utils.showSnackbar(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        Utils.showSnackbar(getContext(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void showTrainer(MyTrainerData reply) {
        MyTrainerData.TrainerBio trainer = reply.getData();
        binding.trainerInfo.setVisibility(View.VISIBLE);
        binding.tvTrainerName.setText(trainer.getUser_name());
        binding.tvEmail.setText(trainer.getUser_email());
        binding.tvPhone.setText(trainer.getPhone());
        // The page address comes from a separate part of the reply; when that part is absent the
        // field is blanked rather than left at its layout text.
        binding.tvPage.setText(reply.getDataNoArray() != null ? reply.getDataNoArray().getTrainerPageAddress() : "");
        binding.tvGeneralInformation.setText(trainer.getBio());
        binding.tvSpecialties.setText(trainer.getSpecialty());
        binding.tvCertificates.setText(trainer.getCertifications());
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing section
        // and a blank one are both hidden.
        binding.generalInformationLl.setVisibility(TextUtils.isEmpty(trainer.getBio()) ? View.GONE : View.VISIBLE);
        binding.specialtiesLl.setVisibility(TextUtils.isEmpty(trainer.getSpecialty()) ? View.GONE : View.VISIBLE);
        binding.certificatesLl.setVisibility(TextUtils.isEmpty(trainer.getCertifications()) ? View.GONE : View.VISIBLE);
        binding.clientPhone.setVisibility(TextUtils.isEmpty(trainer.getPhone()) ? View.GONE : View.VISIBLE);
        // Without a picture URL the image view keeps its layout image; a URL that fails to load
        // shows ic_profile instead.
        if (!TextUtils.isEmpty(trainer.getProfilePic())) {
            GlideApp.with(this).load(trainer.getProfilePic()).error(R.drawable.ic_profile).circleCrop()
                    .into(binding.profilePictureMyTrainer);
        }
        // Both listeners capture this reply's trainer, so the buttons act on the last trainer
        // shown.
        binding.clientEmail.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + trainer.getUser_email()))));
        binding.clientPhone.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trainer.getPhone()))));
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is destroyed so an in-flight reply is dropped instead of calling
        // showTrainer on a stale binding.
        disposable.clear();
        super.onDestroyView();
    }
}
