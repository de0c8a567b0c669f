// Stand-in for FirebaseUI Auth's sign-in screens (see AuthUI): a name and an email field and a
// sign-in button that signs the user into the FirebaseAuth stand-in and returns RESULT_OK. Back
// returns RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SignInActivity extends Activity {
    public static final String EXTRA_PROVIDERS = "providers";
    public static final String EXTRA_EMAIL = "email";
    public static final int NAME_FIELD_ID = 0x7f0f0001;
    public static final int EMAIL_FIELD_ID = 0x7f0f0002;
    public static final int SIGN_IN_BUTTON_ID = 0x7f0f0003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The providers extra is never read: this screen always asks for a name and an email,
        // whereas FirebaseUI offers a choice among the listed providers.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        EditText name = new EditText(this);
        name.setId(NAME_FIELD_ID);
        name.setHint("Name");
        name.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        EditText email = new EditText(this);
        email.setId(EMAIL_FIELD_ID);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setId(SIGN_IN_BUTTON_ID);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (TextUtils.isEmpty(address) || !address.contains("@")) {
                email.setError("Enter your email");
                return;
            }
            String displayName = name.getText().toString().trim();
            FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(uidFor(address),
                    displayName.isEmpty() ? null : displayName, address, null, null));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_EMAIL, address));
            finish();
        });
        layout.addView(name);
        layout.addView(email);
        layout.addView(signIn);
        setContentView(layout);
    }

    /** The same email always gets the same user id. */
    static String uidFor(String email) {
        // The id comes from the lowercased email: a name-based UUID with its dashes dropped, cut
        // to its first 28 hex digits. Firebase instead issues its own ids.
        return UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
