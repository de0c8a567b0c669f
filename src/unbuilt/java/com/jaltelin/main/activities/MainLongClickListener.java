/*
 * Delegates every long click to MainActivity.consumeLongClick and returns its result as the
 * consumed flag.
 */
package com.jaltelin.main.activities;

import android.view.View;

public final class MainLongClickListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return MainActivity.consumeLongClick(view);
    }
}
