// Stands in for ExoMedia's OnCompletionListener (com.devbrackets.android.exomedia.listener).
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
