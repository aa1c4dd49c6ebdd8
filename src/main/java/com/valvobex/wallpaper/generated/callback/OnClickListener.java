/*
 * Routes clicks from any number of views into one binding method. Each instance is built with a
 * fixed integer, and onClick passes that integer along with the view, so the binding's single
 * handler can branch on which source fired.
 */
package com.valvobex.wallpaper.generated.callback;

/**
 * Click listener of the binding classes, as the data-binding compiler generates it: it forwards a
 * click to its binding together with the source id the binding gave it.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /** Implemented by every binding class that has click expressions. */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
