/*
 * Lists the progress entries of one metric for one client and lets the user edit an entry in a
 * dialog or delete it by swiping. Each change is sent to the server through
 * GraphProgressPresenter. The entries passed by intent are turned into four parallel string lists
 * indexed by row. Every edit or delete changes those lists and then rebuilds the adapter over
 * them. Row_Clicked opens the edit dialog and keeps the chosen date in date_sent, which onDateSet
 * replaces when a new date is picked. The presenter reports loading and errors back through the
 * IGraphProgressView methods as a dialog or snackbars.
 */
package com.evberio.fitsw.activity.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.adapter.ProgressDataAdapter;
import com.evberio.fitsw.databinding.ActivityProgressDataBinding;
import com.evberio.fitsw.listeners.ClickAssessmentItem;
import com.evberio.fitsw.model.GraphAssessment;
import com.evberio.fitsw.model.MetricProgressDataPoint;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.GraphProgressPresenter;
import com.evberio.fitsw.presenters.IGraphProgress;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.IGraphProgressView;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

public class ProgressDataActivity extends BaseActivity implements ClickAssessmentItem, IGraphProgressView, DatePickerDialog.OnDateSetListener {
    public View _Date_view;
    TextView tv_First_item, tv_Second_item;
    EditText et_First_item, et_Second_item, et_Note_progress;
    TextView Done;
    TextView Cancel;
    AlertDialog alertDialog;
    /**
     * dates, amount, stat_Id and progressNotes are parallel: index i in each belongs to the same
     * row, so every add, remove or set has to touch all four at the same index.
     */
    ArrayList<String> dates,amount,stat_Id;
    ArrayList<MetricProgressDataPoint> progress;
    String Name_Client;
    String metricName;
    String metricId;
    String Client_Id;
    protected Context context;
    User user;
    /**
     * The *_sent fields hold the entry being edited. date_sent is set when the edit dialog opens
     * and is overwritten by onDateSet.
     */
    String stat_id_sent;
    String date_sent;
    String value_sent;
    String progressNotes_sent;
    /**
     * Index of the row last saved from the edit dialog; -1 means no row has been edited, so
     * setProgressValues reads every row from the intent list.
     */
    int position = -1;


    ProgressDataAdapter progress_dataAdapter;
    IGraphProgress graph_progress;

    private SweetAlertDialog pDialog;
    ArrayList<String> progressNotes;

    private ActivityProgressDataBinding binding;

    private final static String TAG = "ProgressDataActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProgressDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(this);
        context = this;
        graph_progress = new GraphProgressPresenter(this, this);
        Progress_dialog();
        init();
        setCustomFont();

    }


    private void init() {
        Intent intent = getIntent();
        user = intent.getParcelableExtra("user_detail");
        // The list and metric fields come from MetricProgressGraphActivity's bundle keys;
        // metric_id arrives already converted to a string.
        progress = intent.getParcelableArrayListExtra("progress");
        metricName = intent.getStringExtra("metric_name");
        metricId = intent.getStringExtra("metric_id");
        Name_Client = intent.getStringExtra("client_name");
        Client_Id = intent.getStringExtra("client_id");

        initToolbar(getResources().getString(R.string.data_assessment),null);

        binding.nameEnter.setText(Name_Client);
       // Rows and the metric title are filled only for a non-null, non-empty list. Otherwise the
       // row lists stay null and no adapter or swipe handler is set up.
       if(progress != null && progress.size() > 0){
           binding.assessmentItemName.setText(metricName);
           setProgressValues(progress);
       }

        initBackButton();
        binding.addAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnt=new Intent(context, EnterProgressActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("user_detail",user);
                bundle.putString("client_id", Client_Id);
                bundle.putString("client_name",Name_Client);
                bundle.putString("from_activity","client");

                intnt.putExtras(bundle);
                startActivity(intnt);
            }
        });



    }

    /**
     * Rebuilds all four row lists from the intent's points. Every value is turned into a string by
     * concatenation, so a value of 12.5f becomes "12.5" and null notes or a null id become the
     * text "null".
     */
    private void setProgressValues(ArrayList<MetricProgressDataPoint> progress) {
        dates = new ArrayList<>();
        amount=new ArrayList<>();
        stat_Id=new ArrayList<>();
        progressNotes=new ArrayList<>();
        for(int i=0;i<progress.size();i++){
            String progressDate;
            String statId;
            String notes;
            Float value = 0f;
            // The progress list from the intent is never changed, and a saved edit updates the row
            // lists directly. Only the most recently edited row is overridden here.
            if(position == i){
                String val = value_sent;
                progressDate = date_sent;
                statId = stat_id_sent;
                notes = progressNotes_sent;
                try{
                    // An unparsable edited value leaves value at 0, so the row shows "0.0".
                    value = Float.parseFloat(val);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }else {
                MetricProgressDataPoint item = progress.get(i);
                value = item.getValue();
                progressDate = item.getDate();
                statId = Utils.stringValue(item.getStats_id());
                notes  = item.getNotes();
            }
            amount.add(""+value);
            Log.d(TAG, "setProgressValues: adding date: " + progressDate);
            dates.add(progressDate);
            stat_Id.add(""+statId);
            progressNotes.add(""+notes);
        }
        setRecyclerView(amount, dates, stat_Id, progressNotes);
    }

    /**
     * Builds a new adapter over the given list objects, so the adapter and this activity share the
     * same lists. setListener then attaches swipe-to-delete to the recycler.
     */
    private void setRecyclerView(ArrayList<String> amount,ArrayList<String> dates,ArrayList<String> stat_Id,ArrayList<String> progressNotes) {
        progress_dataAdapter = new ProgressDataAdapter(this, context, amount, dates, stat_Id,progressNotes);
        binding.listDateAmount.setLayoutManager(new LinearLayoutManager(this));

        binding.listDateAmount.setAdapter(progress_dataAdapter);

        setListener();


    }

    private void setCustomFont() {
        Utils.FONTS(this,binding.nameEnter);
    }

    private void Progress_dialog() {

        //-------------- Wait for progress---------------
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    private void setListener() {

        // getMovementFlags overrides the constructor flags: it allows up/down drag and start/end
        // swipe. onMove returns false and long-press drag is off, so rows are never reordered,
        // while a swipe either way calls onSwiped.
        ItemTouchHelper itemTouchHelper=new ItemTouchHelper(new ItemTouchHelper.SimpleCallback( 0, ItemTouchHelper.LEFT) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView,
                                        RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }


            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {

                // The swipe only asks for confirmation; nothing is removed until OK is pressed.
                MaterialDialog mMaterialDialog=new MaterialDialog(ProgressDataActivity.this.context);
                mMaterialDialog.setTitle(context.getResources().getString(R.string.alert));
                mMaterialDialog.setMessage(context.getResources().getString(R.string.are_you_sure_delete));
                mMaterialDialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row index is read when OK is pressed. Its four values are copied out
                        // first so the delete request can still send them after the row is removed
                        // from the lists.
                        int position = viewHolder.getAdapterPosition();
                        String old_data = dates.get(position);
                        String old_amount=amount.get(position);
                        String old_stat_id=stat_Id.get(position);
                        String old_Notes=progressNotes.get(position);
                        dates.remove(position);
                        amount.remove(position);
                        stat_Id.remove(position);
                        progressNotes.remove(position);
                        progress_dataAdapter.notifyDataSetChanged();

                        // The delete request goes out after the local removal, and the list is
                        // then rebuilt from the shortened lists.
                        Operation_on_data_from_server(old_data,old_amount,old_stat_id,old_Notes, "delete");
                        setRecyclerView(amount,dates,stat_Id,progressNotes);
                        Utils.showSnackbar(context,getResources().getString(R.string.delete_p));


                        mMaterialDialog.dismiss();
                    }
                });


                mMaterialDialog.setNegativeButton(context.getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel rebuilds the list so the row that was swiped out of view is drawn
                        // again unchanged.
                        setRecyclerView(amount,dates,stat_Id,progressNotes);
                        mMaterialDialog.dismiss();
                    }
                });

                mMaterialDialog.show();
            }
        });

        itemTouchHelper.attachToRecyclerView(binding.listDateAmount);
    }

    /**
     * Forwards one change to the presenter together with the user, client and metric fields.
     * operation is "edit" or "delete".
     */
    private void Operation_on_data_from_server(String date, String value, String stat_id,String notes, String operation) {
        graph_progress.update_item_from_graph(user,Client_Id,operation,stat_id,metricName,metricId,date,value,notes,"1");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void Row_Clicked(int positon_index,String dateTime, String value, String stat_id, String notes) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View view = factory.inflate(R.layout.custome_edit_progress, null);


        init_item_view(view);
        date_sent=dateTime;
        try {
            et_First_item.setText(DateHelper.prettifyDate(dateTime));
        } catch (ParseException e) {
            et_First_item.setText(dateTime);
        }
        et_Second_item.setText(value);
        et_Note_progress.setText(notes);


        // Both the date field and the overlay view open the picker on the current date_sent, so
        // reopening it starts from the last date picked.
        et_First_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick_date_exist(date_sent);


            }
        });
        _Date_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick_date_exist(date_sent);

            }
        });

        //Building an alert dialog here
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The edit is kept in the *_sent fields and position. The edited row is then
                // updated in the current lists so it shows the new values.
                value_sent=et_Second_item.getText().toString();
                stat_id_sent=stat_id;
                progressNotes_sent=et_Note_progress.getText().toString().trim();
                position = positon_index;
                progress_dataAdapter.notifyDataSetChanged();

                // The value is sent exactly as typed, but the list stores it parsed. Typing "7"
                // sends "7" and shows "7.0"; text that does not parse still sends the raw text but
                // shows "0.0".
                Operation_on_data_from_server(date_sent,value_sent,stat_id_sent,progressNotes_sent,"edit");
                Float newValue = 0f;
                try{
                    newValue = Float.parseFloat(value_sent);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                // All four parallel lists are updated at the clicked index before the adapter is
                // rebuilt.
                dates.set(positon_index, date_sent);
                amount.set(positon_index, ""+newValue);
                stat_Id.set(positon_index, ""+stat_id_sent);
                progressNotes.set(positon_index, ""+progressNotes_sent);
                setRecyclerView(amount, dates, stat_Id, progressNotes);
                alertDialog.dismiss();



            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel puts the raw date text back into the field and leaves date_sent as it is;
                // the next Row_Clicked assigns date_sent again.
                et_First_item.setText(dateTime);
                alertDialog.dismiss();
            }
        });
        alertDialog= builder.create();
        alertDialog.show();

        // When the value field gains focus, the dialog window is asked to keep the soft keyboard
        // visible.
        et_Second_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

    }

    // dateTime is expected as year-month-day
    private void pick_date_exist(String dateTime) {

        // Splits on '-' and subtracts one from the month part because the picker takes zero-based
        // months; a month part of "03" becomes 2. The day part must parse as a whole number.
        String []date_Sent=dateTime.split("-");
        int year=Integer.parseInt(date_Sent[0]);
        int month=Integer.parseInt(date_Sent[1])-1;
        int day=Integer.parseInt(date_Sent[2]);


        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                year,month,day
        );
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }


    /**
     * Binds the dialog views used by Row_Clicked. By the code, et_First_item holds the date,
     * et_Second_item the value and et_Note_progress the notes. This must run before those fields
     * are used.
     */
    private void init_item_view(View view) {
        tv_First_item = (TextView) view.findViewById(R.id.tv_rest);
        tv_Second_item = (TextView) view.findViewById(R.id.tv_notes);
        et_First_item = (EditText) view.findViewById(R.id.et_sets);
        et_Second_item = (EditText) view.findViewById(R.id.et_reps);
        et_Note_progress=(EditText) view.findViewById(R.id.et_note_progress);

        Done = (TextView) view.findViewById(R.id.done_item);
        Cancel = (TextView) view.findViewById(R.id.cancel_item);
        _Date_view=(View) view.findViewById(R.id.view);
    }

    //----------------- progress events from server------------
    @Override
    public void inValidData(String message) {

        // Concatenation with "" shows a null message as the text "null" instead of passing null to
        // the snackbar.
        String error_sent = "" + message;
        Utils.showSnackbar(context, error_sent);
    }

    @Override
    public void showProgress() {

        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // The dismiss is done only when the dialog is actually showing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {

        String error_sent = "" + message;
        Utils.showSnackbar(context, error_sent);
    }

    @Override
    public void noInternetConnection(String message) {

        String error_sent = "" + message;
        Utils.showSnackbar(context, error_sent);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {


        // Converts back from the picker's zero-based month and pads month and day to two digits,
        // so month index 2 and day 5 give "-03-05" after the year. This matches the year-month-day
        // form that pick_date_exist splits.
        month=month+1;
        String mon=""+month;
        String d=""+day;

        if(month<10){
            mon="0"+month;
        }
        if(day<10){
            d="0"+day;
        }
        String date_Now = year+"-"+mon+"-"+d;

        // Stores the picked date in date_sent so the Done button sends it, and shows it prettified
        // when DateHelper can parse it.
        date_sent=date_Now;
        try {
            et_First_item.setText(DateHelper.prettifyDate(date_sent));
        } catch (ParseException e) {
            et_First_item.setText(date_Now);
        }

    }

    @Override
    public void ValidAssessment_graph(GraphAssessment graphAssessment) {
    }
}
