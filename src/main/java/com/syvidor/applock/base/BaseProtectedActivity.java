package com.syvidor.applock.base;

import android.content.Intent;

import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.activity.AppLockPasswordInitActivity;
import com.syvidor.applock.activity.AppLockVerifyPasswordActivity;

public class BaseProtectedActivity extends BaseLifeCycleActivity {

	boolean verifySuppressed = false;

	public void setVerifySuppressed(boolean value){
		verifySuppressed = value;
	}

	/**
	 * Coming back from the background asks for the password again, but only when a password
	 * exists, locking is on and verification has not been suppressed.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		boolean lockEnabled = false;
		// A failing lock-state query leaves lockEnabled false, so no verification screen is shown.
		try {
			lockEnabled = ServiceHolder.getDefaultInstance().isLockEnabled();
		} catch (Exception e) {
		}
		if (AppLockPasswordInitActivity.isAppLockLoggedIn(getApplicationContext()) && lockEnabled && !verifySuppressed) {
			Intent verifyIntent = new Intent(getApplicationContext(), AppLockVerifyPasswordActivity.class);
			// CLEAR_TOP reuses an existing verify screen in the task instead of stacking another
			// one.
			verifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(verifyIntent);
		}
	}

}
