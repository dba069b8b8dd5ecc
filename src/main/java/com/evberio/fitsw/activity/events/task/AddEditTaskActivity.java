/*
 * Add, edit and copy screen for a task event, which saves each change to the server as it is made
 * rather than on one save action. For a task with no event id, the first change with content calls
 * createTask, guarded by isWorking so only one create is in flight. Once the event has an id, each
 * change calls updateTask with only the changed fields and null for the rest. Text fields are
 * saved when they lose focus, the date when the picker returns, and the thumbnail when the upload
 * view model reports an URL. The view model's event LiveData writes the server copy back into the
 * form. setViewModel depends on event and dateExtra, which init fills.
 */
package com.evberio.fitsw.activity.events.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.events.AddEditEventActivity;
import com.evberio.fitsw.databinding.ActivityAddEditTaskBinding;
import com.evberio.fitsw.fragment.utility.ThumbnailUploadFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.utils.Constants;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.ThumbnailUploadViewModel;
import com.evberio.fitsw.viewmodel.events.task.AddEditTaskViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.Collections;

public class AddEditTaskActivity extends AddEditEventActivity implements View.OnClickListener, View.OnFocusChangeListener
{
    /**
     * Created in setBinding, and every view on this screen is reached through it.
     */
    private ActivityAddEditTaskBinding binding;

    /**
     * Latest uploaded image URL; it is sent along with every create and update call.
     */
    private String thumbnail;
    private ThumbnailUploadViewModel viewModelThumbnail;


    @Override
    protected void setBinding()
    {
        binding = ActivityAddEditTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding.header.btnAddImage.setOnClickListener(v -> openThumbnailFragment());

        viewModelThumbnail = new ViewModelProvider(this).get(ThumbnailUploadViewModel.class);
        // A new image URL alone does not create a task: with no event id and all-null fields,
        // updateGeneralDetails returns early. The thumbnail is saved later with the first create,
        // or right away as an update when the task already exists.
        viewModelThumbnail.getImageURL().observe(this, uri ->
        {
            thumbnail = uri;
            updateGeneralDetails(null, null, null);
        });
    }


    @Override
    protected void init()
    {
        Intent i = getIntent();
        addOrEdit = i.getStringExtra("addOrEdit");
        if (addOrEdit == null)
            addOrEdit = "add"; // default

        clientId = i.getStringExtra("client_id");
        copying = i.getBooleanExtra("copying", false);
        isFavorite = i.getBooleanExtra("is_favorite", false);
        clientName = i.getStringExtra("client_name");
        binding.header.tvClientName.setText(clientName);

        dateExtra = i.getStringExtra("date_extra");

        // Add mode starts from an empty Task. Edit and copy both take the event from the intent;
        // copying only changes the title here.
        if (addOrEdit.equals("add"))
        {
            event = new Task();
            initToolbar(getString(R.string.add_task), null);
        }
        else
        {
            event = (UserEvent) i.getParcelableExtra("event");
            if (copying)
                initToolbar(getString(R.string.copy_task), null);
            else
                initToolbar(getString(R.string.edit_task), null);
        }

        initBackButton();

        user = (User) i.getParcelableExtra("user");
        if (user == null)
            user = PrefManager.getInstance(this).getUser();

        binding.header.editEventListCard.setVisibility(View.GONE);
        // Clients cannot save drafts, so for them only publishing remains.
        if (user.getDataNoArray().isUserAClient())
            binding.completionCard.btnDraft.setVisibility(View.GONE); // client cannot draft

        // event name edit text
        binding.header.etEventName.setOnFocusChangeListener(this);
        // event text edit text
        binding.header.etEventNote.setOnFocusChangeListener(this);
        // link
        binding.header.etEventLink.setOnFocusChangeListener(this);

        // link button
        binding.header.btnLink.setOnClickListener(this);
        // event date edit text
        binding.header.etEventDate.setOnClickListener(this);
        // calendar button
        binding.header.btnCalendar.setOnClickListener(this);

        // draft
        binding.completionCard.btnDraft.setOnClickListener(this);
        // publish button
        binding.completionCard.btnPublish.setOnClickListener(this);
        // delete button
        binding.completionCard.btnDelete.setOnClickListener(this);
    }


    public void openThumbnailFragment()
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Add mode opens the upload fragment without an event, while edit and copy pass the
        // current event.
        if (addOrEdit.equals("add"))
            transaction.replace(R.id.addEditImageFragment, new ThumbnailUploadFragment().newInstance()).addToBackStack(null).commit();
        else
            transaction.replace(R.id.addEditImageFragment, new ThumbnailUploadFragment().newInstance(event)).addToBackStack(null).commit();
    }


    /**
     * Handles a date handed in by the caller. With no event id, it creates a task carrying only
     * that date and skips an empty date. With an id, it sends the date as an update, even if
     * empty.
     */
    private void createFromDateExtra(String extraDate)
    {
        if (event == null) return;

        if (!internetConnectionDetector.isConnectingToInternet())
            return;

        // If a create is already running and there is still no id, the date is dropped rather than
        // starting a second create.
        if (event.getEvent_id() == null && !viewModel.isWorking())
        {
            if (extraDate == null || extraDate.isEmpty())
                return;

            int isFav = isFavorite ? 1 : 0;
            ((AddEditTaskViewModel) viewModel).createTask(user, "", extraDate, "", null, clientId, isFav, thumbnail);
        }
        else if (event.getEvent_id() != null)
        {
            ((AddEditTaskViewModel) viewModel).updateTask(user, event.getEvent_id(), null, extraDate, null, null, thumbnail);
        }
    }


    @Override
    protected void setViewModel()
    {
        viewModel = new ViewModelProvider(this).get(AddEditTaskViewModel.class);
        // The view model gets the starting event before the observer is attached.
        viewModel.initialData(event);
        viewModel.getEvent().observe(this, new Observer<UserEvent>()
        {
            @Override
            public void onChanged(UserEvent e)
            {
                // Each emitted event replaces the local one and refreshes the form, but only once
                // a local event exists.
                if (event != null)
                {
                    event = e;
                    updateUI();
                }
            }
        });

        // A date_extra makes the server create the task as soon as the view model is ready.
        if (dateExtra != null)
            createFromDateExtra(dateExtra);
    }


    @Override
    protected void updateUI()
    {
        if (event instanceof Task)
        {
            // A field that has focus keeps the text being typed; it is saved when focus leaves it.
            if (!binding.header.etEventName.hasFocus())
                binding.header.etEventName.setText(event.getNote());
            try
            {
                // An unparsable date is shown raw instead of left blank.
                binding.header.etEventDate.setText(DateHelper.prettifyDate(event.getDate()));
            }
            catch (ParseException pex)
            {
                binding.header.etEventDate.setText(event.getDate());
            }
            if (!binding.header.etEventNote.hasFocus())
                binding.header.etEventNote.setText(event.getLong_note());
            if (!binding.header.etEventLink.hasFocus())
                binding.header.etEventLink.setText(event.getLink());
        }
    }


    private void updateGeneralDetails(String name, String note, String link)
    {
        if (event == null) return;

        if (!internetConnectionDetector.isConnectingToInternet())
            return;

        if (event.getEvent_id() == null && !viewModel.isWorking())
        {
            // When Utils.allNullOrEmpty holds for name, note and link, nothing is created, so
            // leaving empty fields does not produce a blank task.
            if (Utils.allNullOrEmpty(name, note, link))
                return;

            int isFav = isFavorite ? 1 : 0;
            ((AddEditTaskViewModel) viewModel).createTask(user, name, "", note, link, clientId, isFav, thumbnail);
        }
        else if (event.getEvent_id() != null)
        {
            ((AddEditTaskViewModel) viewModel).updateTask(user, event.getEvent_id(), name, null, note, link, thumbnail);
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        // The picker's month is zero-based, so one is added. Month and day below 10 get a leading
        // zero: month 0 and day 7 become the year followed by "-01-07".
        monthOfYear = monthOfYear + 1;
        String str_monthOfYear = monthOfYear + "";
        String str_dayOfMonth = dayOfMonth + "";

        String date = year + "-" + ((monthOfYear < 10) ? ("0" + monthOfYear) : str_monthOfYear) + "-" +
                ((dayOfMonth < 10) ? ("0" + dayOfMonth) : str_dayOfMonth);

        ((Task) event).setDate(date);
        // Same create-or-update choice as the other savers. If a create is in progress, only the
        // local Task and the label change.
        if (event.getEvent_id() == null && !viewModel.isWorking())
        {
            int isFav = isFavorite ? 1 : 0;
            ((AddEditTaskViewModel) viewModel).createTask(user, "", date, null, null, clientId, isFav, thumbnail);
        }
        else if (event.getEvent_id() != null)
        {
            ((AddEditTaskViewModel) viewModel).updateTask(user, event.getEvent_id(), null, date, null, null, thumbnail);
        }
        try
        {
            binding.header.etEventDate.setText(DateHelper.prettifyDate(date));
        }
        catch (ParseException pex)
        {
            binding.header.etEventDate.setText(date);
        }
    }


    @Override
    protected void deleteEvent()
    {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.want_to_delete_task))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // The delete request is sent only with both a user and an event. The
                        // deleted result and finish happen right after, even when no request was
                        // sent.
                        if (user != null && event != null)
                            ((AddEditTaskViewModel) viewModel).deleteTasks(user, Collections.singletonList(event.getEvent_id()));
                        setResult(Constants.RESULT_EVENT_DELETED);
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    @Override
    public void onClick(View v)
    {
        internetConnectionDetector.isConnectingToInternet();

        // Clearing focus first fires onFocusChange on the edited field, so its pending text is
        // saved before the button's action runs.
        View view = this.getCurrentFocus();
        if (view != null)
            view.clearFocus();

        // Handle view clicks
        switch (v.getId())
        {
            case R.id.btnLink:
                // The link is trimmed before opening.
                if (binding.header.etEventLink.getText() != null)
                    attemptToOpen(binding.header.etEventLink.getText().toString().trim());
                break;

            case R.id.etEventDate:
            case R.id.btnCalendar:
                pickDate();
                break;

            // Draft and publish call the same dialog with the copying flag; 0 marks a draft and 1
            // publishes.
            case R.id.btnDraft:
                callPublishDialog(copying, 0);
                break;

            case R.id.btnPublish:
                callPublishDialog(copying, 1);
                break;

            case R.id.btnDelete:
                deleteEvent();
                break;

            default:
                break;
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        internetConnectionDetector.isConnectingToInternet();

        // Saving starts when any of the three text fields loses focus. All three are read, trimmed
        // and copied into the Task, and only one request sends them together.
        if (!hasFocus) // when focus changes to false
        {
            switch (v.getId())
            {
                case R.id.etEventName:
                case R.id.etEventNote:
                case R.id.etEventLink:
                    String text = null, note = null, link = null;
                    if (binding.header.etEventName.getText() != null)
                    {
                        text = binding.header.etEventName.getText().toString().trim();
                        ((Task) event).setNote(text);
                    }
                    if (binding.header.etEventNote.getText() != null)
                    {
                        note = binding.header.etEventNote.getText().toString().trim();
                        ((Task) event).setLong_note(note);
                    }
                    if (binding.header.etEventLink.getText() != null)
                    {
                        link = binding.header.etEventLink.getText().toString().trim();
                        ((Task) event).setLink(link);
                    }
                    updateGeneralDetails(text, note, link);
                    break;

                default:
                    break;
            }
        }
    }
}
