// Stand-in for the entry classes of the WUS wake-up SDK (com.sdk.plus), whose core is not served (only pieces of it ship in src/main/java): the activity another app starts to wake
// this one; it has no screen and closes at once.
package com.sdk.plus;

import android.app.Activity;
import android.os.Bundle;

public class EnhActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
