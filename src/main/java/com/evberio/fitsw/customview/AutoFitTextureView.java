/*
 * A TextureView subclass that only forwards the three standard view constructors to TextureView
 * and adds no behaviour of its own, so layouts can declare it by class name.
 */
package com.evberio.fitsw.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview surface of the camera layout.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
