/*
 * Shows and edits one client's PAR-Q form. onCreate takes the user from PrefManager, or from the
 * "user" argument set by newInstance when none is stored, and builds the presenter. onCreateView
 * inflates the form and asks the presenter for the data. The presenter answers through the
 * IPARQView callbacks: onParqData binds the standard fields, rebuilds the notice list and the
 * custom question list, and sends each edit back to the presenter with the client's id. The
 * binding is cleared in onDestroyView, so callbacks that arrive after the view is gone draw
 * nothing.
 */
package com.evberio.fitsw.fragment.parq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.FragmentParqBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.Notice;
import com.evberio.fitsw.model.PARQData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.PARQPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IPARQView;

/**
 * The client fills in the PAR-Q: the standard questions, then the trainer's own questions, under the trainer's notices.
 * Each answer is saved when it changes.
 */
public class PARQ_Fragment extends BaseFragment implements IPARQView {

    private Context context;
    private User user;
    private String clientId;
    private FragmentParqBinding binding;
    private PARQPresenter presenter;

    /**
     * The user travels as a Parcelable under the key "user"; onCreate reads it only when
     * PrefManager returns no user.
     */
    public static PARQ_Fragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        PARQ_Fragment fragment = new PARQ_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        user = PrefManager.getInstance(context).getUser();
        // The stored user takes precedence over the argument, and at least one of them must supply
        // a user, because the client id is read from it right after.
        if (user == null && getArguments() != null) {
            user = getArguments().getParcelable("user");
        }
        clientId = user.getDataNoArray().getUserIdNumber();
        presenter = new PARQPresenter(this, context, user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentParqBinding.inflate(inflater, container, false);
        binding.autoUpdateText.setText(R.string.parq_auto_update);
        binding.nameClientParq.setText(user.getDataNoArray().getUser_name());
        // The request goes out on each view creation, so a view rebuilt from the back stack
        // reloads its data.
        presenter.getPARQData(clientId);
        return binding.getRoot();
    }

    @Override
    public void onParqData(PARQData parqData) {
        // Data can arrive after onDestroyView has nulled the binding; in that case nothing is
        // drawn.
        if (binding == null) {
            return;
        }
        // Standard fields are matched by the resource name of their view id anywhere under the
        // root, while bindFields skips the RecyclerView of custom questions.
        ParqQuestionAdapter.bindFields((ViewGroup) binding.getRoot(), parqData.getData(),
                (field, value) -> presenter.sendPARQField(clientId, field, value));
        // Notices and questions are removed first, so a second onParqData replaces the earlier
        // content rather than adding to it.
        binding.llInfo.removeAllViews();
        if (parqData.getNotices() != null) {
            for (Notice notice : parqData.getNotices()) {
                TextView text = new TextView(context);
                text.setText(notice.getNotice());
                binding.llInfo.addView(text);
            }
        }
        binding.mainContentParq.removeAllViews();
        if (parqData.getQuestions() != null && !parqData.getQuestions().isEmpty()) {
            RecyclerView questions = new RecyclerView(context);
            questions.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is turned off so the list does not run scrolling of its own inside
            // the form.
            questions.setNestedScrollingEnabled(false);
            // Each custom answer is sent with the question's type and id, together with the text
            // answer and integer answer that the adapter supplies.
            questions.setAdapter(new ParqQuestionAdapter(context, parqData.getQuestions(), parqData.getCustom(),
                    (question, answer, integerAnswer) -> presenter.updateParqCustomField(clientId, question.getQuestType(),
                            answer, integerAnswer, question.getQuestionId())));
            binding.mainContentParq.addView(questions);
        }
    }

    @Override
    public void onParqSaved() {
        if (binding != null) {
            // Only the status text changes after a save; the form itself is not reloaded.
            binding.autoUpdateText.setText(R.string.parq_saved);
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onError(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
