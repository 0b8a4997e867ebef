/*
 * Activity that inherits everything from QGWXEntryActivity, adding nothing.
 */
package com.valsarix.rwqf.tt.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
