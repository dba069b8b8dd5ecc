/*
 * Lets the user pick a start date and one or more clients, then assigns the program from the
 * intent extra "program" to them. onCreate wires the date field to a date picker, attaches a
 * FormValidator backed by dateValidator, fills the client list through loadClients and hooks the
 * floating button to sendAssignRequest. onDateSet writes the date in display text that
 * dateValidator and sendAssignRequest both parse with "EE, MMMM dd yyyy", so these must agree. The
 * assignment goes through ProgramViewModel, whose LiveData status decides whether the screen
 * closes.
 */
package com.evberio.fitsw.activity.program;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.AssignToClientAdapter;
import com.evberio.fitsw.interfaces.IValidator;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramFactory;
import com.evberio.fitsw.model.program.ProgramViewModel;
import com.evberio.fitsw.model.program.ProgramViewModelFactory;
import com.evberio.fitsw.network.VolleyJsonApiRequest;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.formvalidators.FormValidator;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignProgramActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Holds the fetched clients and the user's selection; sendAssignRequest reads
     * getSelectedClients from it.
     */
    private AssignToClientAdapter adapter;
    private TextInputLayout dateInputLayout;
    private FormValidator dateForm;
    private Program programToAssign;
    private SweetAlertDialog progressDialog;
    /**
     * Accepts only text that parses with the display pattern and lies strictly after the current
     * moment. A parsed day has no time of day, so picking today yields its midnight, which has
     * already passed, and fails, while tomorrow passes. Text that cannot be parsed also fails.
     */
    private IValidator<Editable> dateValidator = new IValidator<Editable>() {
        @Override
        public boolean validated(Editable date) {
            SimpleDateFormat formatter = new SimpleDateFormat("EE, MMMM dd yyyy");
            boolean validated = true;
            try {
                Date formattedDate = formatter.parse(date.toString());
                validated = (new Date().before(formattedDate));
            } catch (ParseException e) {
                e.printStackTrace();
                validated = false;
            }
            return validated;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_program_activity);
        programToAssign = getIntent().getParcelableExtra("program");
        Toolbar toolbar = findViewById(R.id.assign_program_toolbar);
        setSupportActionBar(toolbar);
        initBackButton();
        dateInputLayout = findViewById(R.id.assign_program_date_layout);
        // The date field is filled through the picker; tapping it opens showDateDialog.
        dateInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        // Ties the error text to the date layout; sendAssignRequest uses isValid and showError on
        // it.
        dateForm = new FormValidator(dateInputLayout, "Please Choose A Valid Date", dateValidator);
        RecyclerView assignClientsList = findViewById(R.id.assign_program_client_list);
        assignClientsList.hasFixedSize();
        assignClientsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new AssignToClientAdapter();
        assignClientsList.setAdapter(adapter);
        // The client request starts before the button and progress dialog are set up; its
        // callbacks only touch the adapter.
        loadClients();
        FloatingActionButton fab = findViewById(R.id.assign_program_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAssignRequest();
            }
        });
        // Built at the end of onCreate, which still comes before any button click can reach
        // sendAssignRequest, where it is shown.
        createProgressDialog();
    }

    private void showDateDialog() {
        Calendar now = Calendar.getInstance();
        // Move the calendar two years back
        now.set(now.get(Calendar.YEAR) - 2, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Open the date picker on the current date
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR) + 2, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Allow years from seven years ago up to next year
        datePickerDialog.setYearRange(now.get(Calendar.YEAR) - 5, now.get(Calendar.YEAR) + 3);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The month arrives zero-based, so it is shifted and both parts are zero-padded. Year Y,
        // month 2 and day 7 become Y/03/07 before Utils.getFormattedDate turns it into the display
        // text the validator parses.
        month = month + 1;
        String monthStr = month < 10 ? "0" : "";
        monthStr += month;
        String dayStr = day < 10 ? "0" + day : "" + day;
        String chosenDate = Utils.getFormattedDate(year + "/" + monthStr + "/" + dayStr);
        dateInputLayout.getEditText().setText(chosenDate);
    }
    /**
     * Sends a request to assign a program to the selected clients
     *
     */
    private void sendAssignRequest() {
        // Requires a valid date and at least one selected client. Otherwise the else branch shows
        // the date error and a snackbar, even when only the selection is empty.
        if (dateForm.isValid() && adapter.getSelectedClients().size() > 0) {
            progressDialog.show();
            // The view model comes from its factory with the application context and is scoped to
            // this activity.
            ProgramViewModel vm = new ViewModelProvider(this, new ProgramViewModelFactory(getApplicationContext())).get(ProgramViewModel.class);
            SimpleDateFormat formatter = new SimpleDateFormat("EE, MMMM dd yyyy");

            try {
                Date assignDate = formatter.parse(dateInputLayout.getEditText().getText().toString());
                List<Integer> selectedClientIds = new ArrayList<>();
                // A client that appears more than once in the selection adds its clientIDNumber
                // only once. A missing or non-integer id throws JSONException and stops the whole
                // request.
                for (JSONObject client : adapter.getSelectedClients()) {
                    int clientId = client.getInt("clientIDNumber");
                    if (!selectedClientIds.contains(clientId)) {
                        selectedClientIds.add(clientId);
                    }
                }
                vm.assignProgram(programToAssign, assignDate, selectedClientIds).observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer statusCode) {
                        // A positive status closes the screen; zero or below keeps it open with an
                        // error. The progress dialog is dismissed in both cases.
                        if (statusCode > 0) {
                            finish();
                        }
                        else {
                            Utils.showSnackbar(getApplicationContext(), "Error Assigning Program");
                        }
                        progressDialog.dismiss();
                    }
                });
            } catch (ParseException | JSONException e) {
                // A parse or JSON failure only dismisses the dialog; no request is sent and no
                // message is shown.
                e.printStackTrace();
                progressDialog.dismiss();
            }

        }
        else {
            dateForm.showError();
            Utils.showSnackbar(getApplicationContext(), "Cannot submit form!");
        }
    }
    private void createProgressDialog(){
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("Assigning Program to Clients");
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(getApplicationContext(), R.color.app_base_color));
    }
    /**
     * Sends a request to the server and loads the client list
     */
    private void loadClients() {
        // Preparing request objects
        Map<String, String> map = new HashMap<String, String>();
        // The stored user's email and password go as form fields. includeAllClients set to 1 and
        // includeFavorites set to 0 ask for the full list, and the exclude and extra fields are
        // sent empty.
        User user = PrefManager.getInstance(getApplicationContext()).getUser();
        map.put("email", user.getDataNoArray().getEmail());
        map.put("password", user.getDataNoArray().getPassword());
        map.put("includeAllClients", "1");
        map.put("includeFavorites", "0");
        map.put("excludeID", "");
        map.put("additionalData", "");

        VolleyJsonApiRequest request = new VolleyJsonApiRequest(
                "https://www.trainer-app.example/clientListMobWeb.php",
                map,
                // Response method
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Each element of the "data" array is copied into a list that replaces
                            // the adapter contents. A malformed response is logged and leaves the
                            // list as it was.
                            JSONArray clientArray = response.getJSONArray("data");
                            List<JSONObject> clients = new ArrayList<>();
                            for (int i = 0; i < clientArray.length(); ++i) {
                                JSONObject client = clientArray.getJSONObject(i);
                                clients.add(client);
                            }
                            adapter.setClients(clients);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                },
                // On Error Method
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only show a snackbar; the request is not retried.
                        Utils.showSnackbar(getApplicationContext(), "Failed to load clients!");
                    }
                });
        // Added to the queue provided by ProgramFactory rather than sent on its own.
        ProgramFactory.queue(this).add(request.getRequest());
    }
}
