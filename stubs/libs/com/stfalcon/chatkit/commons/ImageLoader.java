// Stand-in for ChatKit 0.3.x ImageLoader: the app loads avatars and message images into views.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
