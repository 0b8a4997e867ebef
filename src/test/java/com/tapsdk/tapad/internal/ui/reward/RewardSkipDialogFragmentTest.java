/*
 * Shows RewardSkipDialogFragment through the platform FragmentManager of a Robolectric activity.
 * The hint text must show the seconds left, or a default hint for DEFAULT_LEFT_TIME. Each button
 * must call exactly its listener method once and close the dialog. A null listener must be refused
 * when the fragment is built.
 */
package com.tapsdk.tapad.internal.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.tapsdk.tapad.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardSkipDialogFragmentTest {
    /**
     * JUnit makes a new test instance per test, so this list starts empty each time and records
     * listener calls in order.
     */
    final List<String> calls = new ArrayList<>();
    /**
     * setup() takes the activity through create, start and resume, so fragments can be shown on it
     * at once.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    Dialog show(int leftTime) {
        RewardSkipDialogFragment fragment = RewardSkipDialogFragment.newInstance(leftTime,
                new RewardSkipDialogFragment.RewardSkipListener() {
                    @Override
                    public void onResume() {
                        calls.add("resume");
                    }

                    @Override
                    public void onAbort() {
                        calls.add("abort");
                    }
                });
        fragment.show(activity.getFragmentManager(), RewardSkipDialogFragment.TAG);
        // Runs the show transaction now; otherwise getDialog() would still be null on the next
        // line.
        activity.getFragmentManager().executePendingTransactions();
        return fragment.getDialog();
    }

    void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs anything the click posted to the main looper, such as the dismissal, before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resumeShowsSecondsLeftAndDismisses() {
        Dialog dialog = show(5);
        // The hint is the format string filled with 5, so showing the number proves leftTime
        // reached the text view.
        assertEquals(activity.getString(R.string.tapad_abort_reward_hint, 5),
                ((TextView) dialog.findViewById(R.id.rewardHintTextView)).getText().toString());
        click(dialog, R.id.resumePlayAdTextView);
        assertEquals(List.of("resume"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void abortShowsDefaultHintAndDismisses() {
        // DEFAULT_LEFT_TIME selects a hint without a number instead of the formatted one.
        Dialog dialog = show(RewardSkipDialogFragment.DEFAULT_LEFT_TIME);
        assertEquals(activity.getString(R.string.tapad_abort_reward_hint_default),
                ((TextView) dialog.findViewById(R.id.rewardHintTextView)).getText().toString());
        click(dialog, R.id.abortRewardTextView);
        assertEquals(List.of("abort"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nullListenerIsRefused() {
        // The null listener is rejected in newInstance itself, before any fragment is shown.
        assertThrows(IllegalArgumentException.class, () -> RewardSkipDialogFragment.newInstance(5, null));
    }
}
