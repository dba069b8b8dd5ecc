// Stand-in for QuadFlask colorpicker's ColorPickerDialogBuilder: a dialog with the colour wheel, a lightness slider and a preview.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private final SeekBar lightnessSlider;
    private final View preview;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        pickerView = new ColorPickerView(context);
        layout.addView(pickerView);
        // This slider is always added and shown here, whereas the library shows a lightness slider
        // only when asked to, as through lightnessSliderOnly.
        lightnessSlider = new SeekBar(context);
        lightnessSlider.setMax(100);
        layout.addView(lightnessSlider);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (32 * density)));

        pickerView.setOnColorChangedListener(preview::setBackgroundColor);
        lightnessSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pickerView.setLightness(progress / 100f);
                preview.setBackgroundColor(pickerView.getSelectedColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        builder.setView(layout);
        initialColor(0xFFFFFFFF);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        lightnessSlider.setProgress(Math.round(pickerView.getLightness() * 100));
        preview.setBackgroundColor(pickerView.getSelectedColor());
        return this;
    }

    /** The slider for lightness is the only one shown (this stand-in has no alpha slider). */
    public ColorPickerDialogBuilder lightnessSliderOnly() {
        lightnessSlider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The wheel type is ignored in this stub, while the library uses it to choose how the wheel is
     * drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textRes, ColorPickerClickListener listener) {
        builder.setPositiveButton(textRes, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            // allColors holds just the selected colour here. The library passes the picker's whole
            // colour array.
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
