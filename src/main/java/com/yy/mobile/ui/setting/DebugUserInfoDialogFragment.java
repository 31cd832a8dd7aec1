/*
 * Builds a plain alert dialog titled for debugging that shows the uid from LoginUtil, with an OK
 * button that only dismisses it.
 */
package com.yy.mobile.ui.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.yy.mobile.bizmodel.login.LoginUtil;

/**
 * Shows the signed-in user's debug info.
 */
public class DebugUserInfoDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The uid is read each time the dialog is created, so a recreated fragment shows the value
        // current at that moment.
        return new AlertDialog.Builder(getActivity())
                .setTitle("Debug user info")
                .setMessage("uid = " + LoginUtil.getUid())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
