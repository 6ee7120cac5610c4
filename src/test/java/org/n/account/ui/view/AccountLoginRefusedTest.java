package org.n.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.AccountApi;
import com.ads.sdk.AccountHelper;
import com.ads.sdk.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The log-in the coin task page starts (AccountService, login type 11) goes to the account
 * server, which is not rebuilt and does not answer here; after its retries the page hears the
 * failure, and no account is stored as logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginRefusedTest {

    @Test
    public void loginWithoutTheAccountServerFailsAndStoresNoAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        new AccountService().loadAccount(app, new AccountApi.LoginCallback() {
            @Override public void onFailure(int code, String message) { heard.add("failure"); }
            @Override public void onSuccess() { heard.add("success"); }
        });
        for (int i = 0; i < 150 && heard.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[failure]", heard.toString());
        assertFalse(AccountHelper.isLoggedIn(app));
        assertNull(AccountHelper.queryLoginAccount(app));
    }
}
