/*
 * Activity reusing QGWXEntryActivity unchanged, declaring no members.
 */
package com.valsarix.rwqf.tt.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXPayEntryActivity extends QGWXEntryActivity {
}
