// Stand-in for the Facebook SDK's ProfilePictureView: a frame for a profile picture; the stand-in has no picture service, so it stays empty.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProfilePictureView extends FrameLayout {

    public ProfilePictureView(Context context) {
        super(context);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfilePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
