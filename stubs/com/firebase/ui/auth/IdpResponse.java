// Stand-in for FirebaseUI Auth's IdpResponse (see AuthUI): what the sign-in screen returns.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private final String email;
    private final String providerType;

    IdpResponse(String email, String providerType) {
        this.email = email;
        this.providerType = providerType;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(SignInActivity.EXTRA_EMAIL)) return null;
        // Always reports provider "password", whatever providers the sign-in intent listed;
        // FirebaseUI reports the one actually used.
        return new IdpResponse(resultIntent.getStringExtra(SignInActivity.EXTRA_EMAIL), "password");
    }

    public String getEmail() {
        return email;
    }

    public String getProviderType() {
        return providerType;
    }
}
