/*
 * Maps each question's type string to its index in R.array.parq_question_type_values, and that
 * index is the view type that picks one of ten row layouts; an unknown type falls back to the text
 * area. onBindViewHolder fills each row from the answers map keyed by question id and installs
 * listeners that report edits through AnswerListener. The shared helpers saveOnLeave and
 * bindSpinner detach old listeners before refilling a view and remember the last shown value, so a
 * recycled row does not report its own refill and only real changes are reported. bindFields walks
 * a view tree and applies the same helpers to the standard PAR-Q fields.
 */
package com.evberio.fitsw.fragment.parq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.ParqCustomAbnormalNevertakenBinding;
import com.evberio.fitsw.databinding.ParqCustomBirthdayBinding;
import com.evberio.fitsw.databinding.ParqCustomDateBinding;
import com.evberio.fitsw.databinding.ParqCustomFamilyQuestionBinding;
import com.evberio.fitsw.databinding.ParqCustomHardcodedBinding;
import com.evberio.fitsw.databinding.ParqCustomNoneBinding;
import com.evberio.fitsw.databinding.ParqCustomNumericHeightBinding;
import com.evberio.fitsw.databinding.ParqCustomNumericWeightBinding;
import com.evberio.fitsw.databinding.ParqCustomSectionTitleBinding;
import com.evberio.fitsw.databinding.ParqCustomTextareaCommentsBinding;
import com.evberio.fitsw.model.Question;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The trainer's own PAR-Q questions, one row each in the layout of its type (R.array.parq_question_type_values), with
 * the client's answers; an answer changed goes to the AnswerListener. Also binds the standard PAR-Q fields of a form.
 */
public class ParqQuestionAdapter extends RecyclerView.Adapter<ParqQuestionAdapter.Holder> {

    /**
     * answer carries the text answer and integerAnswer the numeric one; rows without a number send
     * "".
     */
    public interface AnswerListener {
        void onAnswer(Question question, String answer, String integerAnswer);
    }

    /**
     * field is the resource entry name of the view's id; value is the new text, the chosen unit,
     * or "1"/"0" for a switch.
     */
    public interface FieldListener {
        void onField(String field, String value);
    }

    /**
     * These values must match each type's position in R.array.parq_question_type_values, because
     * getItemViewType returns that index unchanged; TEXTAREA also serves as the fallback.
     */
    static final int SECTION_TITLE = 0, NONE = 1, HARDCODED = 2, TEXTAREA = 3, DATE = 4, BIRTHDAY = 5, HEIGHT = 6, WEIGHT = 7,
            FAMILY = 8, ABNORMAL = 9;

    private final Context context;
    private final List<Question> questions;
    /**
     * Keyed by question id; each inner map can hold the strings "answer" and "integer_answer".
     */
    private final Map<String, Map<String, String>> answers;
    private final AnswerListener listener;
    /**
     * Loaded once per adapter; a question's view type is its index in this list.
     */
    private final List<String> types;

    public ParqQuestionAdapter(Context context, List<Question> questions, Map<String, Map<String, String>> answers,
                               AnswerListener listener) {
        this.context = context;
        this.questions = questions;
        // A null map becomes an empty one, so onBindViewHolder can look up answers without a null
        // check.
        this.answers = answers != null ? answers : Collections.emptyMap();
        this.listener = listener;
        this.types = Arrays.asList(context.getResources().getStringArray(R.array.parq_question_type_values));
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base type and cast by view type in onBindViewHolder, so creation and binding
         * must agree on the layout for each type.
         */
        final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a type string at index 4 of the array yields DATE, while a type not in the
        // array yields -1 and is shown as a text area.
        int type = types.indexOf(questions.get(position).getQuestType());
        return type < 0 ? TEXTAREA : type;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout; TEXTAREA and any index above ABNORMAL share the
        // default text area layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SECTION_TITLE:
                return new Holder(ParqCustomSectionTitleBinding.inflate(inflater, parent, false));
            case NONE:
                return new Holder(ParqCustomNoneBinding.inflate(inflater, parent, false));
            case HARDCODED:
                return new Holder(ParqCustomHardcodedBinding.inflate(inflater, parent, false));
            case DATE:
                return new Holder(ParqCustomDateBinding.inflate(inflater, parent, false));
            case BIRTHDAY:
                return new Holder(ParqCustomBirthdayBinding.inflate(inflater, parent, false));
            case HEIGHT:
                return new Holder(ParqCustomNumericHeightBinding.inflate(inflater, parent, false));
            case WEIGHT:
                return new Holder(ParqCustomNumericWeightBinding.inflate(inflater, parent, false));
            case FAMILY:
                return new Holder(ParqCustomFamilyQuestionBinding.inflate(inflater, parent, false));
            case ABNORMAL:
                return new Holder(ParqCustomAbnormalNevertakenBinding.inflate(inflater, parent, false));
            default:
                return new Holder(ParqCustomTextareaCommentsBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Question question = questions.get(position);
        Map<String, String> answer = answers.get(question.getQuestionId());
        // A missing answer entry or key becomes "", so answer fields are always overwritten and a
        // recycled row never keeps an earlier question's answer.
        String text = answer != null && answer.get("answer") != null ? answer.get("answer") : "";
        String number = answer != null && answer.get("integer_answer") != null ? answer.get("integer_answer") : "";
        String label = question.getQuestion();
        // Numbering follows list position, section titles included, so a title at position 0 makes
        // the first question "2.".
        String index = (position + 1) + ".";
        switch (holder.getItemViewType()) {
            case SECTION_TITLE: {
                ((ParqCustomSectionTitleBinding) holder.binding).parqSectionTitle.setText(label);
                break;
            }
            case NONE: {
                ParqCustomNoneBinding b = (ParqCustomNoneBinding) holder.binding;
                b.questionNumberNone.setText(index);
                b.parqQuestionNone.setText(label);
                break;
            }
            case HARDCODED: {
                ParqCustomHardcodedBinding b = (ParqCustomHardcodedBinding) holder.binding;
                b.questionNumberHardcoded.setText(index);
                b.parqQuestionHardcoded.setText(label);
                // Hardcoded rows only show the saved answer; no listener is set, so nothing is
                // saved from them.
                b.parqAnswerHardcoded.setText(text);
                break;
            }
            case DATE: {
                ParqCustomDateBinding b = (ParqCustomDateBinding) holder.binding;
                b.questionNumberDate.setText(index);
                b.parqQuestionDate.setText(label);
                saveOnLeave(b.parqAnswerDate, text, value -> listener.onAnswer(question, value, ""));
                break;
            }
            case BIRTHDAY: {
                ParqCustomBirthdayBinding b = (ParqCustomBirthdayBinding) holder.binding;
                b.questionNumberBirthday.setText(index);
                b.parqQuestionBirthday.setText(label);
                b.parqQuestionAge.setText(R.string.parq_age);
                // The age is derived from the stored birthday and recomputed in the saver each
                // time a new birthday is saved.
                b.parqAnswerAge.setText(age(text));
                saveOnLeave(b.parqAnswerBirthday, text, value -> {
                    b.parqAnswerAge.setText(age(value));
                    listener.onAnswer(question, value, "");
                });
                break;
            }
            case HEIGHT: {
                ParqCustomNumericHeightBinding b = (ParqCustomNumericHeightBinding) holder.binding;
                b.questionNumberHeight.setText(index);
                b.parqQuestionHeight.setText(label);
                // Height and weight store the unit in "answer" and the number in "integer_answer",
                // the reverse of how the arguments are named.
                bindMeasure(question, b.parqEtHeight, b.parqSpinnerHeight, R.array.parq_height_units, text, number);
                break;
            }
            case WEIGHT: {
                ParqCustomNumericWeightBinding b = (ParqCustomNumericWeightBinding) holder.binding;
                b.questionNumberWeight.setText(index);
                b.parqQuestionWeight.setText(label);
                bindMeasure(question, b.parqEtWeight, b.parqSpinnerWeight, R.array.parq_weight_units, text, number);
                break;
            }
            case FAMILY: {
                ParqCustomFamilyQuestionBinding b = (ParqCustomFamilyQuestionBinding) holder.binding;
                b.questionNumberFamilyQuestion.setText(index);
                b.parqQuestionFamilyQuestion.setText(label);
                EditText[] fields = {b.answerTextfield1FamilyQuestion, b.answerTextfield2FamilyQuestion,
                        b.answerTextfield3FamilyQuestion, b.answerTextfield4FamilyQuestion};
                // The four answers travel as one, a line each.
                String[] parts = text.split("\n", -1);
                // The -1 limit keeps trailing empty parts, so "a\n\n" splits into three parts; any
                // field beyond the parts found is shown empty.
                for (int i = 0; i < fields.length; i++) {
                    // Leaving any one field sends all four fields joined by newlines, so editing
                    // one line never drops the others.
                    saveOnLeave(fields[i], i < parts.length ? parts[i] : "", value -> {
                        StringBuilder all = new StringBuilder();
                        for (int j = 0; j < fields.length; j++) {
                            all.append(j > 0 ? "\n" : "").append(fields[j].getText().toString());
                        }
                        listener.onAnswer(question, all.toString(), "");
                    });
                }
                break;
            }
            case ABNORMAL: {
                ParqCustomAbnormalNevertakenBinding b = (ParqCustomAbnormalNevertakenBinding) holder.binding;
                b.questionNumberAbnormal.setText(index);
                b.parqQuestionAbnormal.setText(label);
                // The integer answer is the position of the checked button in this array, so the
                // order of these ids is part of the stored format.
                int[] buttons = {R.id.normal_toggle_btn, R.id.abnormal_toggle_btn, R.id.never_taken_toggle_btn};
                // Old listeners are removed before clearing and checking, so restoring the saved
                // choice on a recycled row sends nothing.
                b.answerToggleGroupAbnormal.clearOnButtonCheckedListeners();
                b.answerToggleGroupAbnormal.setSingleSelection(true);
                b.answerToggleGroupAbnormal.clearChecked();
                // A blank or non-numeric integer answer gives -1 and leaves no button checked, and
                // so does any number outside 0 to 2.
                int checked = toInt(number);
                if (checked >= 0 && checked < buttons.length) {
                    b.answerToggleGroupAbnormal.check(buttons[checked]);
                }
                // Saving the text also sends the current choice; when no button is checked, the
                // choice goes out as "-1".
                saveOnLeave(b.answerTextfieldAbnormal, text, value -> listener.onAnswer(question, value,
                        String.valueOf(indexOf(buttons, b.answerToggleGroupAbnormal.getCheckedButtonId()))));
                b.answerToggleGroupAbnormal.addOnButtonCheckedListener((group, id, isChecked) -> {
                    // Only the newly checked button reports, so the uncheck event that single
                    // selection fires for the previous button is ignored.
                    if (isChecked) {
                        listener.onAnswer(question, b.answerTextfieldAbnormal.getText().toString(),
                                String.valueOf(indexOf(buttons, id)));
                    }
                });
                break;
            }
            default: {
                ParqCustomTextareaCommentsBinding b = (ParqCustomTextareaCommentsBinding) holder.binding;
                b.questionNumberTextarea.setText(index);
                b.parqQuestionTextarea.setText(label);
                // Any type without a layout of its own saves plain text with an empty integer
                // answer.
                saveOnLeave(b.answerTextarea, text, value -> listener.onAnswer(question, value, ""));
                break;
            }
        }
    }

    /** A number with its unit: the number is the integer answer, the unit the answer. */
    private void bindMeasure(Question question, EditText number, Spinner unit, int units, String unitValue, String value) {
        // Choosing a unit sends the number currently typed, and leaving the number field sends the
        // unit currently selected, so each save carries both halves.
        bindSpinner(unit, units, unitValue, chosen -> listener.onAnswer(question, chosen, number.getText().toString()));
        saveOnLeave(number, value, typed -> listener.onAnswer(question, String.valueOf(unit.getSelectedItem()), typed));
    }

    private interface Saver {
        void save(String value);
    }

    /** Shows the value and saves the text when the field loses focus, if it changed. */
    private static void saveOnLeave(EditText field, String value, Saver saver) {
        field.setOnFocusChangeListener(null);
        field.setText(value);
        // The last saved value sits in a one-element array so the lambda can update it, and each
        // rebind resets it to the value being shown.
        String[] last = {value};
        field.setOnFocusChangeListener((v, hasFocus) -> {
            String now = field.getText().toString();
            // For example, a field shown with "70" sends "72" once when the user types 72 and
            // leaves; focusing and leaving again with "72" sends nothing.
            if (!hasFocus && !now.equals(last[0])) {
                last[0] = now;
                saver.save(now);
            }
        });
    }

    /** Fills the spinner from the array, selects the value, and saves the item chosen when it changes. */
    private static void bindSpinner(Spinner spinner, int items, String value, Saver saver) {
        Context context = spinner.getContext();
        List<String> list = Arrays.asList(context.getResources().getStringArray(items));
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, list));
        // A value that is not in the list selects the first item, so an empty answer shows the
        // first unit without saving it.
        int selected = Math.max(0, list.indexOf(value));
        // The listener is attached only after this and last starts at the current selection, so an
        // initial selection callback from the spinner is treated as unchanged.
        spinner.setSelection(selected, false);
        int[] last = {selected};
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != last[0]) {
                    last[0] = position;
                    saver.save(list.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Binds the standard PAR-Q fields under root: each EditText, switch and unit spinner is the field of its id's name,
     * shown from data and saved through the listener when it changes.
     */
    public static void bindFields(ViewGroup root, Map<String, String> data, FieldListener listener) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // A field's key is the resource entry name of its id, so a view declared with id foo
            // reads and writes key foo; views without an id are never fields but are still
            // searched if they are groups.
            String field = child.getId() == View.NO_ID ? null : child.getResources().getResourceEntryName(child.getId());
            String value = field != null && data != null && data.get(field) != null ? data.get(field) : "";
            if (child instanceof EditText && field != null) {
                saveOnLeave((EditText) child, value, typed -> listener.onField(field, typed));
            } else if (child instanceof CompoundButton && field != null) {
                CompoundButton button = (CompoundButton) child;
                // Detaching first keeps setChecked from reporting the stored value as an edit;
                // only "1" shows as on, and "" or any other value shows as off.
                button.setOnCheckedChangeListener(null);
                button.setChecked("1".equals(value));
                button.setOnCheckedChangeListener((b, isChecked) -> listener.onField(field, isChecked ? "1" : "0"));
            } else if (child instanceof Spinner && field != null) {
                // Only the spinner with id spinner_weight gets weight units; every other spinner
                // field gets height units.
                int units = child.getId() == R.id.spinner_weight ? R.array.parq_weight_units : R.array.parq_height_units;
                bindSpinner((Spinner) child, units, value, chosen -> listener.onField(field, chosen));
            } else if (child instanceof ViewGroup && !(child instanceof RecyclerView)) {
                bindFields((ViewGroup) child, data, listener);
            }
        }
    }

    /** Whole years since a yyyy-MM-dd date, or "" when there is none. */
    public static String age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            // Locale.ENGLISH keeps parsing of the yyyy-MM-dd text independent of the device
            // locale.
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(birthday));
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // One year is subtracted when this year's birthday has not come yet; for example,
            // someone born in June of year Y and checked in March of year Y+24 gets 24 - 1 = 23.
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                years--;
            }
            return String.valueOf(years);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Returns -1 for "", null or non-numeric text, which the toggle group treats as no choice.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns -1 when the id is not in the array, including View.NO_ID when no button is checked.
     */
    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }
}
