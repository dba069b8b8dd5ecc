// Stand-in for ChatKit 0.3.x MessagesList: a RecyclerView that shows the newest message at the bottom.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
