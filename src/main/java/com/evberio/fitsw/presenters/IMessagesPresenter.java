package com.evberio.fitsw.presenters;

/**
 * The home screen's message presenter. The home screen holds one and calls nothing on it: its badges come from the
 * counts that PrefManager keeps.
 */
public interface IMessagesPresenter {
}
