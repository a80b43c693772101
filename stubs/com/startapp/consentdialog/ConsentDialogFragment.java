package com.startapp.consentdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK's consent dialog, which can't be had: it asks whether ads may be
 * personalised, saves the decision and, once dismissed, tells an activity that is a
 * ConsentDialogListener.
 */
public class ConsentDialogFragment {

  private static SharedPreferences prefs (Context context) {
    return context.getSharedPreferences("com.startapp.consentdialog", Context.MODE_PRIVATE);
  }

  public static boolean isUserDecisionSaved (Context context) {
    return prefs(context).contains("personalised");
  }

  public static void show (final Activity activity) {
    new AlertDialog.Builder(activity)
        .setTitle("Consent")
        .setMessage("May the ads you see be personalised?")
        .setCancelable(false)
        .setPositiveButton("Yes", (dialog, which) ->
            prefs(activity).edit().putBoolean("personalised", true).commit())
        .setNegativeButton("No", (dialog, which) ->
            prefs(activity).edit().putBoolean("personalised", false).commit())
        .setOnDismissListener(dialog -> {
          if (activity instanceof ConsentDialogListener) {
            ((ConsentDialogListener) activity).onConsentDialogDismissed();
          }
        })
        .show();
  }
}
