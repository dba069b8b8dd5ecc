/*
 * Shows a client's assessment items, or the default set, in a RecyclerView filled by
 * AssessmentListViewPresenter through the IAssessment_View callbacks. The presenter is created
 * together with the view in onCreateView and asked for the list on every resume, so returning from
 * the edit screen reloads it. ValidDetails swaps the adapter, and the error callbacks show a
 * snackbar.
 */
package com.evberio.fitsw.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.progress.AddEditAssessmentItemActivity;
import com.evberio.fitsw.adapter.Assessment_View_Adapter;
import com.evberio.fitsw.databinding.FragmentBasicListBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.listeners.ClickAssessment;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.model.EnterAssessment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.AssessmentListViewPresenter;
import com.evberio.fitsw.presenters.IAssessmentListViewPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IAssessment_View;

/**
 * The legacy assessment list (assessmentListAddEditDeleteMobWeb.php) of a client, or the default set when the
 * client id is null or "default"; a tap opens the item for editing.
 */
public class AssessmentListFragment extends BaseFragment implements IAssessment_View, ClickAssessment {

    private FragmentBasicListBinding binding;
    private IAssessmentListViewPresenter presenter;
    protected Context context;
    private User user;
    /**
     * Null or "default" selects the default set; any other value is treated as a client id.
     */
    private String clientId;

    public static AssessmentListFragment newInstance(User user, @Nullable String clientId) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        args.putString("client_id", clientId);
        AssessmentListFragment fragment = new AssessmentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        user = getArguments().getParcelable("user");
        // Reads the two arguments that newInstance stores; clientId may be null.
        clientId = getArguments().getString("client_id");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBasicListBinding.inflate(inflater, container, false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        presenter = new AssessmentListViewPresenter(this, context);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to the stored user when the argument is missing or lacks its data object.
        if (user == null || user.getDataNoArray() == null) {
            user = PrefManager.getInstance(context).getUser();
        }
        // Example: clientId null or "default" sends ("", "1"); clientId "42" sends ("42", "0").
        boolean defaults = clientId == null || clientId.equals("default");
        presenter.get_assessment_list(user, defaults ? "" : clientId, defaults ? "1" : "0");
    }

    @Override
    public void ValidDetails(AssessmentView assessment) {
        boolean empty = assessment.getData() == null || assessment.getData().isEmpty();
        binding.tvAlternateMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so the message is in place whenever the list is
        // empty.
        binding.tvAlternateMessage.setText(R.string.nothing_to_show);
        if (!empty) {
            binding.recycler.setAdapter(new Assessment_View_Adapter(context, assessment, this));
        } else {
            // Removing the adapter clears any rows left over from an earlier load.
            binding.recycler.setAdapter(null);
        }
    }

    @Override
    public void Row_Clicked(AssessmentView.AssessmentItem assessmentItem) {
        Intent intent = new Intent(context, AddEditAssessmentItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        bundle.putParcelable("assessment_detail", assessmentItem);
        bundle.putString("action", "edit");
        // The raw clientId is passed along, so for the default set the editor receives null or
        // "default".
        bundle.putString("client_id", clientId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void ValidAssessment_submitt(EnterAssessment assessment) {
    }

    @Override
    public void inValidData(String message) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null on.
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }
}
