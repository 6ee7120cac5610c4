// Stand-in for JPush (cn.jpush), which no registry serves: the activity it starts to wake an app.
package cn.jpush.android.service;

import android.app.Activity;

public class DActivity extends Activity {
}
