// Stand-in for SweetAlertDialog (legacy fork of cn.pedant.SweetAlert): a dialog with a spinner or a title, a text and two buttons.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private final ProgressHelper progressHelper = new ProgressHelper();
    private String titleText;
    private String contentText;
    private String confirmText = "OK";
    private String cancelText;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (260 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        // Only PROGRESS_TYPE changes the layout in this stub; the library's other types, such as
        // error, success and warning, draw an icon, and no type draws one here.
        if (alertType == PROGRESS_TYPE) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            progressHelper.setProgressBar(progressBar);
            root.addView(progressBar, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
        }

        titleView = new TextView(context);
        titleView.setTextSize(19);
        titleView.setTextColor(Color.rgb(0x57, 0x57, 0x57));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, pad / 2, 0, 0);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextSize(14);
        contentView.setTextColor(Color.rgb(0x79, 0x79, 0x79));
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, 0);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, pad, 0, 0);
        cancelButton = button(context, Color.rgb(0xD0, 0xD0, 0xD0), Color.BLACK);
        cancelButton.setOnClickListener(v -> {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(this);
            } else {
                // With no cancel listener the dialog closes at once here, where the library plays
                // a closing animation first.
                cancel();
            }
        });
        buttons.addView(cancelButton);
        confirmButton = button(context, Color.rgb(0x8C, 0xD4, 0xF5), Color.WHITE);
        confirmButton.setOnClickListener(v -> {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                // With no confirm listener the dialog closes at once here, where the library
                // animates it out before dismissing it.
                dismiss();
            }
        });
        buttons.addView(confirmButton);
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        updateViews();
    }

    private static Button button(Context context, int color, int textColor) {
        Button button = new Button(context);
        button.setAllCaps(false);
        button.setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        button.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) (6 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        button.setLayoutParams(params);
        return button;
    }

    private void updateViews() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        titleView.setVisibility(titleText == null || titleText.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null || contentText.isEmpty() ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirmText);
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(alertType == PROGRESS_TYPE || cancelText == null ? View.GONE : View.VISIBLE);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }
}
