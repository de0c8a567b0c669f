// Stand-in for the spots-dialog library 1.x (com.github.d-max:spots-dialog): only 0.7 is served, and
// it lacks the Builder that the app calls. A loading dialog: a progress indicator beside the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {
    private final CharSequence message;

    public SpotsDialog(Context context, String message, int theme) {
        super(context, theme);
        this.message = message;
        // Back and outside taps never close it, unlike the library's Builder, whose dialogs are
        // cancelable by default.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(pad, pad, pad, pad);
        // A plain spinner stands in for the library's row of animated spots.
        row.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        setContentView(row);
    }

    public static class Builder {
        private Context context;
        private String message;
        private int theme;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, message, theme);
        }
    }
}
