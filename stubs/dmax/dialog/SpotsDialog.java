// Stand-in for SpotsDialog of spots-dialog: the 0.7 constructor and the 1.x Builder (0.7, the only
// served version, has no Builder).
// A plain progress dialog that shows the message; the 0.7 resources (SpotsDialogDefault) stay in use.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, CharSequence message, int theme) {
        super(context, theme);
        setMessage(message);
    }

    public static class Builder {
        private Context context;
        private int messageId;
        private int themeId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setTheme(int themeId) {
            this.themeId = themeId;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, context.getString(messageId), themeId);
        }
    }
}
