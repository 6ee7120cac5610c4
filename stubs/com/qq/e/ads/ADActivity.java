// Stand-in for the Tencent GDT union ad SDK (com.qq.e), which no registry serves: the SDK's ad activity.
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
