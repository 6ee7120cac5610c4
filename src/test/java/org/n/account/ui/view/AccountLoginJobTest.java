package org.n.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ads.sdk.AccountApi;
import com.ads.sdk.AccountHelper;
import com.ads.sdk.AccountService;
import com.ads.sdk.AccountUtils;
import com.miletix.filesgo.LocalServer;
import com.miletix.filesgo.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.n.account.core.model.Account;
import org.n.account.ui.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 21: the silent log-in the coin task page starts (AccountService, login type 11) asks the
 * account server, here the test's own (a_global.prop's host); with its answer the account SDK
 * stores the account the server gave as the logged-in one, with its session id and key.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginJobTest {

    @Test
    public void silentLoginStoresTheAccountTheServerGives() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S100", "U200", "sid300");
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        new AccountService().loadAccount(app, new AccountApi.LoginCallback() {
            @Override public void onFailure(int code, String message) { heard.add("failure " + code); }
            @Override public void onSuccess() { heard.add("success"); }
        });
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[success]", heard.toString());
        assertTrue(server.requests.get("/user/login").contains("account_type=11"));
        assertTrue(AccountHelper.isLoggedIn(app));
        Account account = AccountHelper.queryLoginAccount(app);
        assertEquals("S100", account.supaNo);
        assertEquals("U200", account.uid);
        assertEquals("sid300", account.sid);
        assertEquals(server.accountKey, AccountUtils.getToken(app));
    }

    /** A server whose JSON answer names no charset ("application/json") logs in the same way. */
    @Test
    public void silentLoginWithAnswerWithoutCharset() throws Exception {
        LocalServer server = new LocalServer();
        server.contentType = "application/json";
        server.accountServer("S100", "U200", "sid300");
        Application app = RuntimeEnvironment.getApplication();
        server.logIn(app);

        assertTrue(AccountHelper.isLoggedIn(app));
        assertEquals("sid300", AccountHelper.queryLoginAccount(app).sid);
        assertEquals(server.accountKey, AccountUtils.getToken(app));
    }

    /** After a log-out and a log-in as another user, the coin requests' cookie names the new session. */
    @Test
    public void cookieFollowsTheNewLogin() throws Exception {
        LocalServer server = new LocalServer();
        server.accountServer("S100", "U200", "sid300");
        Application app = RuntimeEnvironment.getApplication();
        server.logIn(app);
        assertTrue(new AccountService().queryInfo("p").startsWith("psu=sid300;"));

        AccountHelper.logout(app);
        LocalServer other = new LocalServer();
        other.accountServer("S101", "U201", "sid301");
        other.logIn(app);
        assertTrue(new AccountService().queryInfo("p").startsWith("psu=sid301;"));
    }

    /** Profile: an ID (12 characters at most) with a space in it is refused at the keyboard's Done; with an underscore it is saved. */
    @Test
    public void profileIdWithASpaceIsNotSaved() throws Exception {
        ScreenFlow.agreedStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContentActivity.class)
                .putExtra("limit_num", 12).putExtra("edit_type", 18);
        EditContentActivity page = (EditContentActivity) ScreenFlow.show(intent);
        EditText edit = page.findViewById(R.id.content_edt);
        edit.setText("john smith");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertFalse(page.findViewById(R.id.save_btn).isEnabled());
        assertFalse(page.isFinishing());

        edit.setText("john_smith");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(page.isFinishing());
    }
}
