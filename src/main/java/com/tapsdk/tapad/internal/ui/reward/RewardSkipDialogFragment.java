/*
 * Modal dialog that asks the viewer whether to keep watching a reward ad or give up the reward.
 * newInstance stores the remaining seconds in the arguments and attaches the listener. onCreate
 * applies a frameless alert theme, onCreateView inflates the layout, and onViewCreated rounds the
 * corners and wires the two buttons. onStart sizes the window to 300 by 336 dp, makes it full
 * screen and blocks cancelling by back press or outside touch. Either button calls the listener
 * first and then dismisses the dialog.
 */
package com.tapsdk.tapad.internal.ui.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.dialog.base.BaseDialogFragment;
import com.tapsdk.tapad.internal.utils.DisplayUtils;

public class RewardSkipDialogFragment extends BaseDialogFragment {
	public static final String TAG = "RewardSkipDialogFragment";
	/**
	 * Sentinel meaning the remaining time is unknown; it selects the hint text that has no number.
	 */
	public static final int DEFAULT_LEFT_TIME = -1;
	public static final String ARG_LEFT_TIME = "argument_left_time_in_seconds";
	private TextView resumePlayTextView;
	private TextView abortTextView;
	private TextView hintTextView;

	/**
	 * Set only by newInstance and not kept in the arguments, so a fragment the system recreates
	 * has a null listener; the click handlers check for that.
	 */
	private RewardSkipListener skipListener;

	public static RewardSkipDialogFragment newInstance(int leftTime, RewardSkipListener rewardSkipInterface) {
		RewardSkipDialogFragment fragment = new RewardSkipDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(ARG_LEFT_TIME, leftTime);
		fragment.setArguments(bundle);
		// The arguments are set before this check, but a null listener still throws
		// IllegalArgumentException and no fragment is returned.
		if (rewardSkipInterface == null) {
			throw new IllegalArgumentException("rewardSkipInterface can't be null");
		}
		fragment.skipListener = rewardSkipInterface;
		return fragment;
	}

	/**
	 * Finds the platform title divider by resource name at runtime and makes it transparent when
	 * it exists; any exception is printed and ignored.
	 */
	public static void removeTitleDivider(Dialog dialog) {
		try {
			Context appContext = dialog.getContext();
			int dividerId = appContext.getResources()
					.getIdentifier("android:id/titleDivider", null, null);
			View divider = dialog.findViewById(dividerId);
			if (null != divider) {
				divider.setBackgroundColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindView(View view) {
		resumePlayTextView = view.findViewById(R.id.resumePlayAdTextView);
		abortTextView = view.findViewById(R.id.abortRewardTextView);
		hintTextView = view.findViewById(R.id.rewardHintTextView);
	}

	private void initView() {
		resumePlayTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (skipListener != null) {
					skipListener.onResume();
				}
				dismissIfShowing();
			}
		});

		abortTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (skipListener != null) {
					skipListener.onAbort();
				}
				dismissIfShowing();
			}
		});
		// Example: leftTime 5 fills tapad_abort_reward_hint with 5, while missing arguments or -1
		// select tapad_abort_reward_hint_default.
		int leftTime = DEFAULT_LEFT_TIME;
		if (getArguments() != null) {
			leftTime = getArguments().getInt(ARG_LEFT_TIME, DEFAULT_LEFT_TIME);
		}
		if (DEFAULT_LEFT_TIME == leftTime) {
			hintTextView.setText(getString(R.string.tapad_abort_reward_hint_default));
		} else {
			hintTextView.setText(getString(R.string.tapad_abort_reward_hint, leftTime));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Dialog_Alert);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tapad_ad_dialog_reward_skip, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		final Activity activity = getActivity();
		Dialog dialog = getDialog();
		// Returns early when the activity is gone or the dialog has no window, because sizing
		// needs both.
		if (activity == null || activity.isDestroyed() || dialog == null || dialog.getWindow() == null) {
			return;
		}
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = DisplayUtils.dpToPx(activity, 300);
		layoutParams.height = DisplayUtils.dpToPx(activity, 336);

		if (getDialog() != null && getDialog().getWindow() != null) {
			Window window = getDialog().getWindow();
			View decorView = window.getDecorView();
			// The display-cutout mode exists only from Android P (API 28), so older devices never
			// touch that field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(layoutParams);
			}
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			// 把decorView的属性设置给dialog
			decorView.setSystemUiVisibility(uiOptions);
		}
		// Neither an outside touch nor the back key closes the dialog, so only the two buttons
		// dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		removeTitleDivider(dialog);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Clips the root view to an 8 dp rounded rectangle, recomputed from the view's current
		// width and height.
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(getActivity(), 8));
			}
		});
		view.setClipToOutline(true);

		// bindView must run before initView, which sets listeners on and writes text into the
		// views it looks up.
		bindView(view);
		initView();
	}

	public interface RewardSkipListener {
		void onResume();

		void onAbort();
	}
}
