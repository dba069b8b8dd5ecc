package com.evberio.fitsw.activity.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.LayoutBaseToolbarBinding;
import com.evberio.fitsw.utils.Utils;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The base of the app's screens: the toolbar with its title and top-right slot (an image or a
 * text), the new-message badge, and a shared progress dialog.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * What the top-right slot of the toolbar shows.
     */
    public enum TopRightType {
        NONE, TEXT, IMAGE
    }

    private Toolbar toolbar;
    private TextView tvToolBarTitle;
    private ImageView ivTopRight;
    private ImageView saveTick;
    private TextView tvToolbarNewMessageBadge;
    private TextView tvTopRightMessage;
    private SweetAlertDialog progressDialog;

    /**
     * Makes the layout's toolbar the action bar, with title shown in its title view and
     * rightIcon, when given, in the top-right slot. A layout without a toolbar gets the base
     * toolbar above its content. Call it after setContentView.
     */
    protected Toolbar initToolbar(String title, @Nullable Drawable rightIcon) {
        if (findViewById(R.id.toolbar) == null) {
            addBaseToolbar();
        }
        toolbar = findViewById(R.id.toolbar);
        tvToolBarTitle = findViewById(R.id.tvToolbarTitle);
        ivTopRight = findViewById(R.id.ivTopRight);
        saveTick = findViewById(R.id.save_tick);
        tvToolbarNewMessageBadge = findViewById(R.id.tvToolbarNewMessageBadge);
        tvTopRightMessage = findViewById(R.id.tvTopRightMessage);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (tvToolBarTitle != null) {
            tvToolBarTitle.setText(title);
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        } else {
            toolbar.setTitle(title);
        }

        if (rightIcon != null && ivTopRight != null) {
            ivTopRight.setImageDrawable(rightIcon);
            setTopRight(TopRightType.IMAGE);
        } else {
            setTopRight(TopRightType.NONE);
        }
        return toolbar;
    }

    /**
     * Puts the content and the base toolbar in a column, the toolbar on top.
     */
    private void addBaseToolbar() {
        ViewGroup content = findViewById(android.R.id.content);
        View layout = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        if (layout != null) {
            content.removeView(layout);
        }
        content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutBaseToolbarBinding.inflate(getLayoutInflater(), column);
        if (layout != null) {
            column.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    /**
     * Shows the up arrow; it goes back like the back key.
     */
    protected void initBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    public TextView getTvToolBarTitle() {
        return tvToolBarTitle;
    }

    public void setTvToolBarTitle(String title) {
        if (tvToolBarTitle != null) {
            tvToolBarTitle.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public ImageView getIvTopRight() {
        return ivTopRight;
    }

    public TextView getTvTopRightMessage() {
        return tvTopRightMessage;
    }

    public ImageView getSaveTick() {
        return saveTick;
    }

    public void hideTopRight() {
        setTopRight(TopRightType.NONE);
    }

    public void setTopRight(TopRightType type) {
        if (ivTopRight != null) {
            ivTopRight.setVisibility(type == TopRightType.IMAGE ? View.VISIBLE : View.GONE);
        }
        if (tvTopRightMessage != null) {
            tvTopRightMessage.setVisibility(type == TopRightType.TEXT ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the count on the badge; 0 or less hides it.
     */
    public void setTvToolbarNewMessageBadge(int count) {
        if (tvToolbarNewMessageBadge == null) {
            return;
        }
        if (count > 0) {
            tvToolbarNewMessageBadge.setText(String.valueOf(count));
            tvToolbarNewMessageBadge.setVisibility(View.VISIBLE);
        } else {
            tvToolbarNewMessageBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the progress dialog for a count of running requests; null, zero or less
     * hides it.
     */
    protected void handleProgress(Integer processes) {
        if (processes != null && processes > 0) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    protected void showProgressDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = Utils.progressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
