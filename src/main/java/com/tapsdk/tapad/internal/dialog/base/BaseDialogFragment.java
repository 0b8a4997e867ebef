/*
 * Dismisses the platform DialogFragment only while its dialog exists and is showing. It uses the
 * state-loss variant, so a dismissal after the activity has saved its state does not throw.
 */
package com.tapsdk.tapad.internal.dialog.base;

import android.app.Dialog;
import android.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
	public void dismissIfShowing() {
		Dialog dialog = getDialog();
		if (dialog != null && dialog.isShowing()) {
			dismissAllowingStateLoss();
		}
	}
}
