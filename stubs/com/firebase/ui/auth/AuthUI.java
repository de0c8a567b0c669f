// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth): the sign-in intent opens
// SignInActivity, a plain screen that signs a user into the FirebaseAuth stand-in.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public final class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) providers.add(config.getProviderId());
            return this;
        }

        /**
         * Ignored in this stub, as is setTheme, since the sign-in screen has no logo or theme.
         */
        public SignInIntentBuilder setLogo(int logo) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            return this;
        }

        public Intent build() {
            Context context = SignInActivity.application();
            return new Intent(context, SignInActivity.class).putStringArrayListExtra(SignInActivity.EXTRA_PROVIDERS, providers);
        }
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static final class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }

        public static final class PhoneBuilder {
            public IdpConfig build() {
                return new IdpConfig("phone");
            }
        }
    }
}
