/*
 * Runs a trainer's PAR-Q screen in three tabs that share one layout and are switched by
 * visibility: clients, questions grouped by section, and notices. Client rows come from
 * ListDashboardPresenter, and questions and notices come from PARQPresenter. Both are requested in
 * onResume and arrive in validDetailsList and onParqData, which refill the shared lists in place
 * and notify the adapters created in onCreateView. Add, edit and delete actions go to
 * PARQPresenter through small dialogs; the lists change only when those two callbacks run. Section
 * and question type codes come from string arrays paired with their labels by index.
 */
package com.evberio.fitsw.fragment.parq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.parq.PARQActivity;
import com.evberio.fitsw.adapter.BaseAdapter;
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder;
import com.evberio.fitsw.databinding.AdapterAddNoticeBinding;
import com.evberio.fitsw.databinding.AdapterListDashboardBinding;
import com.evberio.fitsw.databinding.CustomeParqNewAddNoticeBinding;
import com.evberio.fitsw.databinding.FragmentParqNoticeBinding;
import com.evberio.fitsw.databinding.ListGroupBinding;
import com.evberio.fitsw.databinding.ListItemBinding;
import com.evberio.fitsw.fragment.base.BaseFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.Notice;
import com.evberio.fitsw.model.PARQData;
import com.evberio.fitsw.model.Question;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.IListDashboardPresenter;
import com.evberio.fitsw.presenters.ListDashboardPresenter;
import com.evberio.fitsw.presenters.PARQPresenter;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IListDashboardfragmentView;
import com.evberio.fitsw.view.IPARQView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The trainer's PAR-Q: the clients with whether each has filled it in (a client opens PARQActivity), the trainer's
 * own questions by section, and the notices shown on the form.
 */
public class PARQClientListFragment extends BaseFragment implements IListDashboardfragmentView, IPARQView {

    /**
     * Set to the host activity in onCreate and used for the presenters, dialogs, snackbars and
     * layout managers.
     */
    private Context context;
    /**
     * PrefManager's user when present, else the argument. onResume reads its dataNoArray for the
     * id whose PAR-Q is loaded.
     */
    private User user;
    private IListDashboardPresenter clientsPresenter;
    private PARQPresenter presenter;
    /**
     * Refilled in place by validDetailsList; ClientAdapter reads it by position.
     */
    private final List<ListDashboard.ListDashboard_Detail> clients = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    /**
     * Holds one inner list per entry of categories, in the same order, so a group index is also an
     * index into categories and categoryNames.
     */
    private final List<List<Question>> questions = new ArrayList<>();
    /**
     * Section codes sent to the presenter; categoryNames holds the labels shown at the same
     * indexes.
     */
    private List<String> categories;
    private List<String> categoryNames;
    /**
     * Question type codes, matched by index with the labels in the parq_question_types array.
     */
    private List<String> types;
    private RecyclerView clientsRV;
    private TextView emptyTV;
    private View questionsLL;
    private ExpandableListView questionsELV;
    private FragmentParqNoticeBinding noticeBinding;

    public static PARQClientListFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        PARQClientListFragment fragment = new PARQClientListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        user = PrefManager.getInstance(context).getUser();
        if (user == null && getArguments() != null) {
            user = getArguments().getParcelable("user");
        }
        // Arrays.asList gives fixed-size lists; they are only read afterwards, through get,
        // indexOf and size.
        categories = Arrays.asList(getResources().getStringArray(R.array.parq_category_values));
        categoryNames = Arrays.asList(getResources().getStringArray(R.array.parq_categories));
        types = Arrays.asList(getResources().getStringArray(R.array.parq_question_type_values));
        clientsPresenter = new ListDashboardPresenter(this, context);
        presenter = new PARQPresenter(this, context, user);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parq_client_list, container, false);
        clientsRV = view.findViewById(R.id.parqClientsRV);
        emptyTV = view.findViewById(R.id.parqEmptyTV);
        questionsLL = view.findViewById(R.id.parqQuestionsLL);
        questionsELV = view.findViewById(R.id.parqQuestionsELV);
        // The notices panel is bound from its own root view inside this layout and shown or hidden
        // as a whole.
        noticeBinding = FragmentParqNoticeBinding.bind(view.findViewById(R.id.parqNotices));

        clientsRV.setLayoutManager(new LinearLayoutManager(context));
        clientsRV.setAdapter(new ClientAdapter());
        questionsELV.setAdapter(new QuestionAdapter());
        noticeBinding.listDetailNotice.setLayoutManager(new LinearLayoutManager(context));
        noticeBinding.listDetailNotice.setAdapter(new NoticeAdapter());
        noticeBinding.addNoticeTV.setText(R.string.parq_add_notice);
        // Null opens the shared dialog in add mode.
        noticeBinding.addNoticeTV.setOnClickListener(v -> showNoticeDialog(null));
        // Null opens the question dialog in add mode.
        view.findViewById(R.id.parqAddQuestionBtn).setOnClickListener(v -> showQuestionDialog(null));

        TabLayout tabs = view.findViewById(R.id.parqTabs);
        tabs.addTab(tabs.newTab().setText(R.string.parq_clients));
        tabs.addTab(tabs.newTab().setText(R.string.parq_questions));
        tabs.addTab(tabs.newTab().setText(R.string.parq_notices));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was added after the tabs, so the automatic selection of the first tab never
        // reached it; this call applies that tab's visibility.
        showTab(0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A PAR-Q filled in on PARQActivity shows in the list on return.
        clientsPresenter.listDetailofUser(user, "0", "0", "", "0", "0");
        // Questions and notices are fetched by the user's id number on every resume, replacing
        // what is currently shown.
        presenter.getPARQData(user.getDataNoArray().getUserIdNumber());
    }

    private void showTab(int position) {
        clientsRV.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The empty message belongs to the clients tab; the other tabs hide it even when there are
        // no clients.
        emptyTV.setVisibility(position == 0 && clients.isEmpty() ? View.VISIBLE : View.GONE);
        questionsLL.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        noticeBinding.getRoot().setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void validDetailsList(ListDashboard listDashboard) {
        clients.clear();
        // Null data leaves the client list empty instead of keeping the previous rows.
        if (listDashboard.getData() != null) {
            clients.addAll(listDashboard.getData());
        }
        clientsRV.getAdapter().notifyDataSetChanged();
        // Recomputed here because results can arrive while another tab is showing; in that case
        // the message stays hidden.
        emptyTV.setVisibility(clientsRV.getVisibility() == View.VISIBLE && clients.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void inValidDetails(String message) {
        // The empty-string prefix turns a null message into text before it reaches the snackbar.
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(context, "" + message);
    }

    @Override
    public void onParqData(PARQData parqData) {
        // Builds one group per section in categories order, including empty ones, so group
        // positions line up with the codes. A question whose section code matches no entry is not
        // shown. For example, with two section codes and questions only in the second, the groups
        // are an empty list followed by those questions.
        questions.clear();
        for (String category : categories) {
            List<Question> inCategory = new ArrayList<>();
            if (parqData.getQuestions() != null) {
                for (Question question : parqData.getQuestions()) {
                    if (category.equals(question.getQuestCategory())) {
                        inCategory.add(question);
                    }
                }
            }
            questions.add(inCategory);
        }
        ((BaseExpandableListAdapter) questionsELV.getExpandableListAdapter()).notifyDataSetChanged();
        // Every section is expanded again after each refill, so questions are visible without
        // tapping a header.
        for (int i = 0; i < categories.size(); i++) {
            questionsELV.expandGroup(i);
        }
        // Notices are replaced by those in the same response; a null notice list leaves the panel
        // empty.
        notices.clear();
        if (parqData.getNotices() != null) {
            notices.addAll(parqData.getNotices());
        }
        noticeBinding.listDetailNotice.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onParqSaved() {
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
        Utils.showSnackbar(context, "" + message);
    }

    private void openParq(ListDashboard.ListDashboard_Detail client) {
        Intent intent = new Intent(context, PARQActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_detail", user);
        // PARQActivity gets the trainer as user_detail and the client's details as separate
        // strings. The email extra is filled from getClientUserID, the same value the row shows as
        // its email.
        bundle.putString("client_id", client.getClientIDNumber());
        bundle.putString("client_name", client.getClientDisplayName());
        bundle.putString("client_email", client.getClientUserID());
        bundle.putString("client_phone", client.getPhoneNumber());
        bundle.putString("client_dob", client.getDateOfBirth());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The action runs only on OK; cancel just closes the dialog.
     */
    private void confirm(String message, Runnable action) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, id) -> action.run())
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss())
                .show();
    }

    /** The add/edit dialog shared by questions and notices: a header, one text field, and done/cancel. */
    private AlertDialog textDialog(CustomeParqNewAddNoticeBinding dialogBinding, int header, String text) {
        // Header and button are set from string resource ids, and text pre-fills the field for
        // editing.
        dialogBinding.noticeHeaderTV.setText(header);
        dialogBinding.questionET.setText(text);
        dialogBinding.addQuestionBtn.setText(R.string.done);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogBinding.getRoot()).create();
        dialogBinding.cancelBtn.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.crossTv.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Each call appends a new Spinner to the dialog's llDialog container, so the order of calls
     * sets the order on screen.
     */
    private Spinner spinner(CustomeParqNewAddNoticeBinding dialogBinding, int items, int selected) {
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(items)));
        // indexOf returns -1 for an unknown code, and max turns that into the first entry. For
        // example, a question whose type is missing from types opens with the first type selected.
        spinner.setSelection(Math.max(0, selected));
        dialogBinding.llDialog.addView(spinner);
        return spinner;
    }

    /** Adds a question (question null) or edits one: its type, section and text. */
    private void showQuestionDialog(@Nullable Question question) {
        CustomeParqNewAddNoticeBinding dialogBinding = CustomeParqNewAddNoticeBinding.inflate(getLayoutInflater());
        AlertDialog dialog = textDialog(dialogBinding, question == null ? R.string.parq_add_question : R.string.parq_edit_question,
                question == null ? "" : question.getQuestion());
        // New questions default to the textarea_comments type, or to the first type if that code
        // is not in the array.
        Spinner type = spinner(dialogBinding, R.array.parq_question_types,
                question == null ? types.indexOf("textarea_comments") : types.indexOf(question.getQuestType()));
        // New questions start in the first section.
        Spinner category = spinner(dialogBinding, R.array.parq_categories,
                question == null ? 0 : categories.indexOf(question.getQuestCategory()));
        dialogBinding.addQuestionBtn.setOnClickListener(v -> {
            String text = dialogBinding.questionET.getText().toString().trim();
            if (text.isEmpty()) {
                dialogBinding.questionET.setError(getString(R.string.parq_enter_question));
                return;
            }
            // Spinner positions map back to codes by index, which works because each spinner lists
            // the label array paired with that code array.
            String chosenType = types.get(type.getSelectedItemPosition());
            String chosenCategory = categories.get(category.getSelectedItemPosition());
            if (question == null) {
                presenter.addQuestion(chosenType, chosenCategory, text);
            } else {
                // An edit keeps the question id and sends the type, section and text again.
                presenter.updateQuestion(question.getQuestionId(), chosenType, chosenCategory, text);
            }
            // Closes right after the request is handed to the presenter, without waiting for a
            // reply.
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Adds a notice (notice null) or edits one. */
    private void showNoticeDialog(@Nullable Notice notice) {
        CustomeParqNewAddNoticeBinding dialogBinding = CustomeParqNewAddNoticeBinding.inflate(getLayoutInflater());
        AlertDialog dialog = textDialog(dialogBinding, notice == null ? R.string.parq_add_notice : R.string.parq_edit_notice,
                notice == null ? "" : notice.getNotice());
        dialogBinding.addQuestionBtn.setOnClickListener(v -> {
            String text = dialogBinding.questionET.getText().toString().trim();
            if (text.isEmpty()) {
                dialogBinding.questionET.setError(getString(R.string.parq_enter_notice));
                return;
            }
            if (notice == null) {
                presenter.addNotice(text);
            } else {
                // Notices are identified by getTextId when updated.
                presenter.updateNotice(notice.getTextId(), text);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    private class ClientAdapter extends BaseAdapter {
        @Override
        public int getItemCount() {
            return clients.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ClientHolder(AdapterListDashboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    private class ClientHolder extends BaseViewHolder {
        private final AdapterListDashboardBinding binding;

        ClientHolder(AdapterListDashboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Hides the dashboard row's swipe panel, notes button and birth-date views; only name,
            // email and PAR-Q status are used here.
            binding.slideLayout.setVisibility(View.GONE);
            binding.btnClientNotes.setVisibility(View.GONE);
            binding.dobLL.setVisibility(View.GONE);
            binding.tvDobLabel.setVisibility(View.GONE);
        }

        @Override
        public void bind(int position) {
            ListDashboard.ListDashboard_Detail client = clients.get(position);
            binding.name.setText(client.getClientDisplayName());
            binding.email.setText(client.getClientUserID());
            Integer filled = client.getOnlinePARQExists();
            // The dateJoin view shows the status. Only the value 1 counts as completed; null or
            // any other number shows as not completed.
            binding.dateJoin.setText(filled != null && filled == 1 ? R.string.parq_completed : R.string.parq_not_completed);
            // Tapping a client opens that client's PAR-Q in PARQActivity, and onResume reloads the
            // list on return.
            binding.clientBox.setOnClickListener(v -> openParq(client));
        }
    }

    private class QuestionAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            // One group per section once onParqData has run, and 0 before then.
            return questions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return questions.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return questions.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return questions.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions and change when the lists are refilled.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Each call inflates a new header showing the label at the same index as the section
            // code.
            ListGroupBinding group = ListGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            String name = categoryNames.get(groupPosition);
            group.listTitle.setText(name);
            // The delete cross shows only for sections that contain questions.
            group.crossTv.setVisibility(questions.get(groupPosition).isEmpty() ? View.GONE : View.VISIBLE);
            group.crossTv.setOnClickListener(v -> confirm(getString(R.string.parq_delete_category, name),
                    () -> presenter.deleteCategory(categories.get(groupPosition))));
            return group.getRoot();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ListItemBinding item = ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Question question = questions.get(groupPosition).get(childPosition);
            // -1 when the type code is unknown; then no type label is appended.
            int type = types.indexOf(question.getQuestType());
            item.slideLayout.setVisibility(View.GONE);
            item.switchRL.setVisibility(View.GONE);
            item.questionSwitch.setVisibility(View.GONE);
            item.questionTextET.setVisibility(View.GONE);
            // A question of a known type shows its text followed by the type label in brackets.
            item.questionTextTV.setText(question.getQuestion() + (type < 0 ? ""
                    : " (" + getResources().getStringArray(R.array.parq_question_types)[type] + ")"));
            item.frontLayout.setOnClickListener(v -> showQuestionDialog(question));
            // Long press asks before deleting; returning true consumes the press, so the edit tap
            // does not also fire.
            item.frontLayout.setOnLongClickListener(v -> {
                confirm(getString(R.string.parq_delete_question), () -> presenter.deleteQuestion(question.getQuestionId()));
                return true;
            });
            return item.getRoot();
        }
    }

    private class NoticeAdapter extends BaseAdapter {
        @Override
        public int getItemCount() {
            return notices.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NoticeHolder(AdapterAddNoticeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    private class NoticeHolder extends BaseViewHolder {
        private final AdapterAddNoticeBinding binding;

        NoticeHolder(AdapterAddNoticeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Notice rows use only their front layout; the swipe panel is hidden.
            binding.slideLayout.setVisibility(View.GONE);
        }

        @Override
        public void bind(int position) {
            Notice notice = notices.get(position);
            binding.questionTextTV.setText(notice.getNotice());
            binding.frontLayout.setOnClickListener(v -> showNoticeDialog(notice));
            binding.frontLayout.setOnLongClickListener(v -> {
                // After confirmation the notice is deleted by its text id.
                confirm(getString(R.string.parq_delete_notice), () -> presenter.deleteNotice(notice.getTextId()));
                return true;
            });
        }
    }
}
