package com.startapp.consentdialog;

/**
 * Stand-in for the ad SDK's consent dialog, which can't be had: told when the dialog is dismissed.
 */
public interface ConsentDialogListener {
  void onConsentDialogDismissed ();
}
