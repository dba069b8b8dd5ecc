// Stand-in for MPAndroidChart 2.x ColorTemplate: ready-made colour sets for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Static colour sets and one holo blue colour for data sets to use.
 */
public final class ColorTemplate {
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0xFD, 0xD8, 0x35),
            Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x8E, 0x24, 0xAA)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(0x00, 0x89, 0x7B), Color.rgb(0x3F, 0x51, 0xB5), Color.rgb(0xD8, 0x1B, 0x60),
            Color.rgb(0x7C, 0xB3, 0x42), Color.rgb(0x6D, 0x4C, 0x41)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(0x90, 0xCA, 0xF9), Color.rgb(0xA5, 0xD6, 0xA7), Color.rgb(0xFF, 0xCC, 0x80),
            Color.rgb(0xCE, 0x93, 0xD8), Color.rgb(0xEF, 0x9A, 0x9A)
    };

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
