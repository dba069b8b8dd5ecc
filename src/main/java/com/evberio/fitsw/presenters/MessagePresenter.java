package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.view.IMessagesView;

/**
 * The home screen's message presenter (see IMessagesPresenter): it keeps the view and context it is given.
 */
public class MessagePresenter implements IMessagesPresenter {

    private final IMessagesView view;
    private final Context context;

    public MessagePresenter(IMessagesView view, Context context) {
        this.view = view;
        this.context = context;
    }
}
