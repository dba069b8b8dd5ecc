// Stand-in for riggaroo materialhelptutorial's MaterialTutorialActivity: shows the "tutorial_items" pages one by one; Done returns RESULT_OK.
package za.co.riggaroo.materialhelptutorial.tutorial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import za.co.riggaroo.materialhelptutorial.TutorialItem;

public class MaterialTutorialActivity extends AppCompatActivity {
    public static final String MATERIAL_TUTORIAL_ARG_TUTORIAL_ITEMS = "tutorial_items";

    private ArrayList<TutorialItem> items;
    private int page;
    private LinearLayout root;
    private ImageView image;
    private TextView title;
    private TextView subTitle;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = getIntent().getParcelableArrayListExtra(MATERIAL_TUTORIAL_ARG_TUTORIAL_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        title = new TextView(this);
        title.setTextSize(22);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        subTitle = new TextView(this);
        subTitle.setTextSize(16);
        subTitle.setTextColor(Color.WHITE);
        subTitle.setGravity(Gravity.CENTER);
        subTitle.setPadding(0, pad / 2, 0, pad);
        root.addView(subTitle);

        LinearLayout buttons = new LinearLayout(this);
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(v -> done());
        buttons.addView(skip, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        next = new Button(this);
        // Pages change only through this button, whereas the library's tutorial screen is a
        // ViewPager that can also be swiped.
        next.setOnClickListener(v -> {
            if (page + 1 < items.size()) {
                page++;
                showPage();
            } else {
                done();
            }
        });
        buttons.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        showPage();
    }

    private void showPage() {
        if (items.isEmpty()) {
            next.setText("Done");
            return;
        }
        TutorialItem item = items.get(Math.min(page, items.size() - 1));
        root.setBackgroundColor(item.getBackgroundColorRes() != 0
                ? ContextCompat.getColor(this, item.getBackgroundColorRes()) : Color.DKGRAY);
        // One picture is shown, the foreground one when set, whereas the library draws the
        // background image behind the foreground image.
        int imageRes = item.getForegroundImageRes() != 0 ? item.getForegroundImageRes() : item.getBackgroundImageRes();
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        } else {
            image.setImageDrawable(null);
        }
        title.setText(item.getTitleRes() != 0 ? getString(item.getTitleRes()) : "");
        subTitle.setText(item.getSubTitleRes() != 0 ? getString(item.getSubTitleRes()) : "");
        next.setText(page + 1 < items.size() ? "Next" : "Done");
    }

    private void done() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }
}
