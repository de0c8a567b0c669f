/*
 * Acts as one OnSuccessListener type shared by fifteen success handlers spread over location,
 * authentication, report, main, profile and user-profile code. Each instance stores a selector and
 * a Function1, and on success passes the result object and that function to the handler the
 * selector picks. The numbering is fixed by the code that builds these listeners, so renumbering a
 * case changes which handler those callers reach.
 */
package com.jaltelin.common.location.activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.jaltelin.common.managers.AuthenticationManager;
import com.jaltelin.common.report.viewmodel.ReportViewModel;
import com.jaltelin.main.activities.MainActivity;
import com.jaltelin.profile.fragment.EditProfileInfoPage;
import com.jaltelin.profile.fragment.ProfilePage;
import com.jaltelin.profile.fragment.UserProfilePage;
import com.jaltelin.profile.viewmodel.UserProfileModel;

import kotlin.jvm.functions.Function1;

// Routes a success result and its callback to one of several handlers chosen by selector.
public final class LocationCallbackDispatcher implements OnSuccessListener {

    public final int selector;
    /**
     * Passed unchanged to every handler alongside the success value, so the handler decides
     * whether and how to invoke it.
     */
    public final Function1 callback;

    public LocationCallbackDispatcher(int i, Function1 function) {
        this.selector = i;
        this.callback = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.selector;
        Function1 function = this.callback;
        // Cases 0 to 13 are explicit, and 14 or any out-of-range value reaches dispatchSoldCount.
        switch (i) {
            case 0:
                // Selectors 0 to 2 go to JalteLinLocationActivity.
                JalteLinLocationActivity.forwardRequestPermissionsCallback(obj, function);
                break;
            case 1:
                JalteLinLocationActivity.forwardLocationCallback(obj, function);
                break;
            case 2:
                JalteLinLocationActivity.forwardOnCreateCallback(obj, function);
                break;
            case 3:
                // Selectors 3 and 4 go to the authentication manager and the report view model.
                AuthenticationManager.invokeCallback(obj, function);
                break;
            case 4:
                ReportViewModel.dispatchCallback(obj, function);
                break;
            case 5:
                // Selectors 5 to 9 all go to MainActivity, with 6, 7 and 8 going to the B, A and C
                // variants of the pending-success handlers in that order.
                MainActivity.dispatchPermissionsSuccess(obj, function);
                break;
            case 6:
                MainActivity.dispatchPendingSuccessB(obj, function);
                break;
            case 7:
                MainActivity.dispatchPendingSuccessA(obj, function);
                break;
            case 8:
                MainActivity.dispatchPendingSuccessC(obj, function);
                break;
            case 9:
                MainActivity.dispatchCreateSuccess(obj, function);
                break;
            case 10:
                // Selectors 10 to 12 go to the profile pages and 13 goes to the user profile
                // model.
                EditProfileInfoPage.invokeCallback(obj, function);
                break;
            case 11:
                ProfilePage.invokeNestedCallback(obj, function);
                break;
            case 12:
                UserProfilePage.dispatchAddClickResult(obj, function);
                break;
            case 13:
                UserProfileModel.dispatchBoughtCount(obj, function);
                break;
            default:
                UserProfileModel.dispatchSoldCount(obj, function);
                break;
        }
    }
}
