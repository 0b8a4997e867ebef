// Stand-in for the QuickSDK WeChat entry (not rebuilt here): logs the intent WeChat hands over and finishes.
package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class QGWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("QGWXEntryActivity", getClass().getSimpleName() + " " + getIntent());
        finish();
    }
}
