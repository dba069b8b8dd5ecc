/*
 * Reads an exercise parcelable from the launching intent and uses its name as the toolbar title.
 * Its image is loaded through Glide, with a placeholder if the load fails. Its link becomes a
 * tappable text that asks the system to view it.
 */
package com.evberio.fitsw.activity.workout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

/**
 * Shows one library exercise ("exercise"): its name, its preview image and its demo link, which
 * opens in a viewer app.
 */
public class ExercisePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_preview);
        // The launching intent must carry this extra under the key "exercise", because the next
        // line reads from it without a check.
        ExercisesList.ExerciseDetail exercise = getIntent().getParcelableExtra("exercise");
        initToolbar(exercise.getExerciseName(), null);
        initBackButton();

        ImageView preview = findViewById(R.id.preview_image);
        GlideApp.with(this).load(exercise.getImageLink()).error(R.drawable.no_image_placeholder).into(preview);

        TextView demoLink = findViewById(R.id.preview_demo_link);
        String link = exercise.getLink();
        // TextUtils.isEmpty is true for both null and "", and in that case the row shows the
        // no-demo text and gets no click listener.
        if (TextUtils.isEmpty(link)) {
            demoLink.setText(R.string.no_demo_link);
        } else {
            demoLink.setText(link);
            demoLink.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(link.startsWith("http://") || link.startsWith("https://") ? link : "http://" + link)));
                } catch (Exception e) {
                    // This catches anything startActivity throws, for example when no installed
                    // app can view the URI, and shows a snackbar instead of crashing.
                    Utils.showSnackbar(this, getString(R.string.error_opening_link));
                }
            });
        }
    }
}
