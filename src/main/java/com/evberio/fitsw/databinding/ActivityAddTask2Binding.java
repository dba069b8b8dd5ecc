/*
 * Holds typed references to the views of the activity_add_task_2 layout, so callers reach the task
 * form's buttons, text fields and labels without repeated lookups. Both inflate methods build the
 * tree from that layout and pass its root to bind. bind finds each required child by ID; it stops
 * with an exception naming the first absent one, or else passes everything to the private
 * constructor. The root is a RelativeLayout that also fills mainLayoutTask, so getRoot and that
 * field refer to one view. Several fields are MaterialEditText widgets from an external library,
 * so the layout must declare that class under the matching IDs.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddTask2Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it holds the same object as mainLayoutTask.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnLink;

  @NonNull
  public final Button copyTask;

  @NonNull
  public final Button deletTask;

  @NonNull
  public final Button draftTaskBtn;

  @NonNull
  public final ImageView emailTask;

  @NonNull
  public final MaterialEditText etEventLink;

  @NonNull
  public final MaterialEditText etFDate;

  @NonNull
  public final MaterialEditText etFNote;

  @NonNull
  public final LinearLayout etLinkLL;

  @NonNull
  public final LinearLayout etNoteLL;

  @NonNull
  public final MaterialEditText etTaskName;

  @NonNull
  public final LinearLayout etTimeLL;

  /**
   * Filled from the root view itself rather than by a lookup, so it can never be missing, only of
   * the wrong class.
   */
  @NonNull
  public final RelativeLayout mainLayoutTask;

  @NonNull
  public final LinearLayout nameClientLl;

  @NonNull
  public final TextView nameTaskClient;

  @NonNull
  public final TextView slideCompleteTask;

  @NonNull
  public final TextView slideNotmetTask;

  @NonNull
  public final TextView slideOpenTask;

  @NonNull
  public final TextView status;

  @NonNull
  public final Button taskTick;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final Button tvAddedClients;

  /**
   * Reached only from bind after all lookups succeeded. The argument order there must match these
   * parameters exactly, because several share a type and a swap would still compile.
   */
  private ActivityAddTask2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnLink, @NonNull Button copyTask, @NonNull Button deletTask,
      @NonNull Button draftTaskBtn, @NonNull ImageView emailTask,
      @NonNull MaterialEditText etEventLink, @NonNull MaterialEditText etFDate,
      @NonNull MaterialEditText etFNote, @NonNull LinearLayout etLinkLL,
      @NonNull LinearLayout etNoteLL, @NonNull MaterialEditText etTaskName,
      @NonNull LinearLayout etTimeLL, @NonNull RelativeLayout mainLayoutTask,
      @NonNull LinearLayout nameClientLl, @NonNull TextView nameTaskClient,
      @NonNull TextView slideCompleteTask, @NonNull TextView slideNotmetTask,
      @NonNull TextView slideOpenTask, @NonNull TextView status, @NonNull Button taskTick,
      @NonNull FrameLayout topLayout, @NonNull Button tvAddedClients) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.copyTask = copyTask;
    this.deletTask = deletTask;
    this.draftTaskBtn = draftTaskBtn;
    this.emailTask = emailTask;
    this.etEventLink = etEventLink;
    this.etFDate = etFDate;
    this.etFNote = etFNote;
    this.etLinkLL = etLinkLL;
    this.etNoteLL = etNoteLL;
    this.etTaskName = etTaskName;
    this.etTimeLL = etTimeLL;
    this.mainLayoutTask = mainLayoutTask;
    this.nameClientLl = nameClientLl;
    this.nameTaskClient = nameTaskClient;
    this.slideCompleteTask = slideCompleteTask;
    this.slideNotmetTask = slideNotmetTask;
    this.slideOpenTask = slideOpenTask;
    this.status = status;
    this.taskTick = taskTick;
    this.topLayout = topLayout;
    this.tvAddedClients = tvAddedClients;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place getRoot() into a window
   * or view itself.
   */
  @NonNull
  public static ActivityAddTask2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand, so bind always receives the layout root rather
   * than the parent. parent still supplies layout params. When attachToParent is true, parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAddTask2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_task_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTask2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. For
    // example, if delet_task is absent, the btnLink and copy_task checks pass, and the message
    // names delet_task. Checks run in this fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.btnLink;
      ImageButton btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.copy_task;
      Button copyTask = rootView.findViewById(id);
      if (copyTask == null) {
        break missingId;
      }

      id = R.id.delet_task;
      Button deletTask = rootView.findViewById(id);
      if (deletTask == null) {
        break missingId;
      }

      id = R.id.draft_Task_btn;
      Button draftTaskBtn = rootView.findViewById(id);
      if (draftTaskBtn == null) {
        break missingId;
      }

      id = R.id.email_task;
      ImageView emailTask = rootView.findViewById(id);
      if (emailTask == null) {
        break missingId;
      }

      id = R.id.etEventLink;
      MaterialEditText etEventLink = rootView.findViewById(id);
      if (etEventLink == null) {
        break missingId;
      }

      id = R.id.et_f_date;
      MaterialEditText etFDate = rootView.findViewById(id);
      if (etFDate == null) {
        break missingId;
      }

      id = R.id.et_f_note;
      MaterialEditText etFNote = rootView.findViewById(id);
      if (etFNote == null) {
        break missingId;
      }

      id = R.id.etLinkLL;
      LinearLayout etLinkLL = rootView.findViewById(id);
      if (etLinkLL == null) {
        break missingId;
      }

      id = R.id.et_note_LL;
      LinearLayout etNoteLL = rootView.findViewById(id);
      if (etNoteLL == null) {
        break missingId;
      }

      id = R.id.et_task_name;
      MaterialEditText etTaskName = rootView.findViewById(id);
      if (etTaskName == null) {
        break missingId;
      }

      id = R.id.et_time_LL;
      LinearLayout etTimeLL = rootView.findViewById(id);
      if (etTimeLL == null) {
        break missingId;
      }

      // A cast with no null check: a root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout mainLayoutTask = (RelativeLayout) rootView;

      id = R.id.name_client_ll;
      LinearLayout nameClientLl = rootView.findViewById(id);
      if (nameClientLl == null) {
        break missingId;
      }

      id = R.id.name_task_client;
      TextView nameTaskClient = rootView.findViewById(id);
      if (nameTaskClient == null) {
        break missingId;
      }

      id = R.id.slide_complete_task;
      TextView slideCompleteTask = rootView.findViewById(id);
      if (slideCompleteTask == null) {
        break missingId;
      }

      id = R.id.slide_notmet_task;
      TextView slideNotmetTask = rootView.findViewById(id);
      if (slideNotmetTask == null) {
        break missingId;
      }

      id = R.id.slide_open_task;
      TextView slideOpenTask = rootView.findViewById(id);
      if (slideOpenTask == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.task_tick;
      Button taskTick = rootView.findViewById(id);
      if (taskTick == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_added_clients;
      Button tvAddedClients = rootView.findViewById(id);
      if (tvAddedClients == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null, so the binding is never partially filled.
      return new ActivityAddTask2Binding((RelativeLayout) rootView, btnLink, copyTask, deletTask,
          draftTaskBtn, emailTask, etEventLink, etFDate, etFNote, etLinkLL, etNoteLL, etTaskName,
          etTimeLL, mainLayoutTask, nameClientLl, nameTaskClient, slideCompleteTask, slideNotmetTask,
          slideOpenTask, status, taskTick, topLayout, tvAddedClients);
    }
    // Turns the numeric ID left in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
