// Stand-in for SweetAlertDialog's ProgressHelper: the colour of the dialog's spinner.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ProgressBar;

public class ProgressHelper {
    private int barColor = Color.rgb(0x22, 0x96, 0xF3);
    private ProgressBar progressBar;

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        apply();
    }

    void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        apply();
    }

    private void apply() {
        if (progressBar != null) {
            // Tints a platform ProgressBar; SweetAlert's helper drives its ProgressWheel instead.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
        }
    }
}
