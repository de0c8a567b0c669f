/*
 * Adapts a View click into a call on a shared Listener and passes along a fixed callback id, so
 * one listener can tell several click sources apart.
 */
package com.jaltelin.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mCallbackID;
    public OnClickListener(Listener listener, int callbackID) {
        mListener = listener;
        mCallbackID = callbackID;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mCallbackID, arg0);
    }

    public interface Listener {

        void _internalCallbackOnClick(int callbackId, android.view.View view);
    }
}
