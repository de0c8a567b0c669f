// Stand-in for com.google.android.libraries.places.api.Places (Places SDK, not served): the stand-in picker
// needs no key and no set-up.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
