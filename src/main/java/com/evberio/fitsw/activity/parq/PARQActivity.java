/*
 * Fetches one client's PAR-Q through PARQPresenter and lays it out in onParqData. Form fields in
 * this screen are filled and watched by ParqQuestionAdapter.bindFields, and each change is sent
 * back with sendPARQField. The client's remaining answers are written as text lines by walking a
 * freshly inflated standard form. The trainer's questions are split by category into six fixed
 * sections, each with its own ParqQuestionAdapter, which reports answers to updateParqCustomField.
 * Every presenter call uses the clientId read from the extras in onCreate.
 */
package com.evberio.fitsw.activity.parq;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.ActivityParqCustomBinding;
import com.evberio.fitsw.databinding.FragmentParqBinding;
import com.evberio.fitsw.fragment.parq.ParqQuestionAdapter;
import com.evberio.fitsw.model.PARQData;
import com.evberio.fitsw.model.Question;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.PARQPresenter;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IPARQView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The trainer's view of one client's PAR-Q: the client's details, the answers to the standard questions, and the
 * trainer's own questions by section, which the trainer can answer for the client.
 */
public class PARQActivity extends BaseActivity implements IPARQView {

    private ActivityParqCustomBinding binding;
    private PARQPresenter presenter;
    private String clientId;
    private String clientPhone;
    private String clientDob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityParqCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        User user = extras.getParcelable("user_detail");
        clientId = extras.getString("client_id");
        clientPhone = extras.getString("client_phone");
        clientDob = extras.getString("client_dob");
        initToolbar(getString(R.string.parq), null);
        initBackButton();
        binding.nameClientParq.setText(extras.getString("client_name"));
        binding.tvEmailParq.setText(extras.getString("client_email"));
        binding.parqQuestionAge.setText(R.string.parq_age);
        // The age comes from the client_dob extra, so it shows before the PAR-Q data arrives.
        binding.parqAnswerAge.setText(ParqQuestionAdapter.age(clientDob));
        binding.autoUpdateText.setText(R.string.parq_auto_update);
        String[] titles = getResources().getStringArray(R.array.parq_categories);
        TextView[] titleViews = {binding.sectionTitleGeneral, binding.sectionTitleMedical, binding.sectionTitleOccupational,
                binding.sectionTitleRecreational, binding.sectionTitleAilments, binding.sectionTitleAdditional};
        // Titles are matched to views by index, so parq_categories must list at most six entries,
        // in the order of titleViews.
        for (int i = 0; i < titles.length; i++) {
            titleViews[i].setText(titles[i]);
        }
        presenter = new PARQPresenter(this, this, user);
        // The reply arrives in onParqData; progress and errors come through the IPARQView
        // callbacks below.
        presenter.getPARQData(clientId);
    }

    @Override
    public void onParqData(PARQData parqData) {
        // The data is copied into a new map, so the extras-based defaults below do not change
        // parqData's own map; a null map starts empty.
        Map<String, String> data = parqData.getData() != null ? new HashMap<>(parqData.getData()) : new HashMap<>();
        // The phone and date of birth from the extras fill only fields that the data leaves null
        // or empty.
        putIfAbsent(data, "tv_phone_parq", clientPhone);
        putIfAbsent(data, "tv_dob_parq", clientDob);
        // Each change is sent to the server straight away. A new date of birth also recomputes the
        // age line first.
        ParqQuestionAdapter.bindFields(binding.getRoot(), data, (field, value) -> {
            if (field.equals("tv_dob_parq")) {
                binding.parqAnswerAge.setText(ParqQuestionAdapter.age(value));
            }
            presenter.sendPARQField(clientId, field, value);
        });
        showStandardAnswers(data);
        // Category values are matched exactly against each question's category; index i selects
        // both the section and its list.
        String[] categories = getResources().getStringArray(R.array.parq_category_values);
        LinearLayout[] sections = {binding.sectionLlGeneral, binding.sectionLlMedical, binding.sectionLlOccupational,
                binding.sectionLlRecreational, binding.sectionLlAilments, binding.sectionLlAdditional};
        RecyclerView[] lists = {binding.generalSectionRecyclerView, binding.medicalSectionRecyclerView,
                binding.occupationalSectionRecyclerView, binding.recreationalSectionRecyclerView,
                binding.ailmentsSectionRecyclerView, binding.additionalSectionRecyclerView};
        // The loop is bounded by the resource array, while sections and lists hold six entries
        // each, so the two must line up.
        for (int i = 0; i < categories.length; i++) {
            List<Question> inSection = new ArrayList<>();
            if (parqData.getQuestions() != null) {
                for (Question question : parqData.getQuestions()) {
                    if (categories[i].equals(question.getQuestCategory())) {
                        inSection.add(question);
                    }
                }
            }
            // A category with no questions hides its whole section, title included.
            sections[i].setVisibility(inSection.isEmpty() ? View.GONE : View.VISIBLE);
            lists[i].setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is off so the lists move with the page rather than scrolling on
            // their own.
            lists[i].setNestedScrollingEnabled(false);
            // Each answer is sent with the question's type and id, plus both the text answer and
            // the integer answer the adapter supplies.
            lists[i].setAdapter(new ParqQuestionAdapter(this, inSection, parqData.getCustom(),
                    (question, answer, integerAnswer) -> presenter.updateParqCustomField(clientId, question.getQuestType(),
                            answer, integerAnswer, question.getQuestionId())));
        }
    }

    private static void putIfAbsent(Map<String, String> data, String field, String value) {
        // A field is filled only when the supplied value is non-null and the field is missing or
        // empty, so server data always wins.
        if ((data.get(field) == null || data.get(field).isEmpty()) && value != null) {
            data.put(field, value);
        }
    }

    /**
     * The client's answers to the standard form's questions, each under the question's text as the form shows it, in
     * the form's own order.
     */
    private void showStandardAnswers(Map<String, String> data) {
        // Clearing first keeps a repeated onParqData from adding the lines a second time.
        binding.llInfo.removeAllViews();
        // The inflated form is never attached; it is used only to read field ids, labels and
        // layout order.
        showAnswers(FragmentParqBinding.inflate(getLayoutInflater()).getRoot(), data);
    }

    /** The answers to the form's fields under view, walked in layout order as ParqQuestionAdapter.bindFields does. */
    private void showAnswers(View view, Map<String, String> data) {
        // The key for a view is its id's resource entry name, which matches the keys in the data
        // map.
        String field = view.getId() == View.NO_ID ? null : getResources().getResourceEntryName(view.getId());
        // A line is written only for a field that has a key in the data, is a CompoundButton or
        // EditText, and is not in this screen's layout, because bindFields already shows those
        // fields.
        if (field != null && data.containsKey(field) && binding.getRoot().findViewById(view.getId()) == null
                && (view instanceof CompoundButton || view instanceof EditText)) {
            CharSequence label;
            String value = data.get(field);
            if (view instanceof CompoundButton) {
                label = ((CompoundButton) view).getText();
                // A checkable field shows "1" as yes; any other value, null included, shows as no.
                value = getString("1".equals(value) ? R.string.yes : R.string.no);
            } else {
                // Text fields take their label from the hint, and their value is shown as stored.
                label = ((EditText) view).getHint();
            }
            TextView text = new TextView(this);
            // The result reads like "Smoker: Yes".
            text.setText(label + ": " + value);
            binding.llInfo.addView(text);
        } else if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showAnswers(((ViewGroup) view).getChildAt(i), data);
            }
        }
    }

    @Override
    public void onParqSaved() {
        // The auto-update notice is replaced by the saved message.
        binding.autoUpdateText.setText(R.string.parq_saved);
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
        // Concatenation keeps a null message from failing; it shows as "null".
        Utils.showSnackbar(this, "" + message);
    }
}
