package org.n.account.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.sdk.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.n.account.core.model.User;
import org.n.account.core.model.UserRepository;
import org.n.account.ui.AccountRouter;

/**
 * Static entry points for opening the profile scope screens and checking whether the current
 * user's profile is filled in.
 */
public class ProfileHelper {

    static AccountRouter router;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AccountRouter getRouter() {
        return router;
    }

    public static void startProfileScopesTop(Context context, int[] profiles) {
        // When a loaded patch handles this call, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{context, profiles}, null, changeQuickRedirect, true, 16868, new Class[]{Context.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ProfilePages.scopesPage());
        intent.putExtra("profile_scopes", profiles);
        // An existing instance of the scopes-top screen is brought forward and the activities
        // above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LoginUtils.startActivitySafely(context, intent);
    }

    public static void startProfileScopes(Context context, int[] profiles) {
        if (PatchProxy.proxy(new Object[]{context, profiles}, null, changeQuickRedirect, true, 16872, new Class[]{Context.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ProfilePages.scopesPage());
        intent.putExtra("profile_scopes", profiles);
        LoginUtils.startActivitySafely(context, intent);
    }

    /**
     * A null scope requires every profile field. Otherwise each listed scope must hold, along with
     * picture, nickname, sex and birthdate.
     */
    public static boolean isProfileComplete(Context context, int[] scope) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, scope}, null, changeQuickRedirect, true, 16874, new Class[]{Context.class, int[].class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With no stored user the profile is never complete, whatever the scope.
        User load = UserRepository.loadCurrentUser(context);
        if (load == null) {
            return false;
        }
        if (scope == null) {
            if (TextUtils.isEmpty(load.picUrl) || TextUtils.isEmpty(load.nickname) || TextUtils.isEmpty(load.birthdate) || !(load.sex == 1 || load.sex == 2 || load.sex == 0)) {
                return false;
            }
            if (TextUtils.isEmpty(load.workExp) || load.address == null || TextUtils.isEmpty(load.address.cityTown) || TextUtils.isEmpty(load.address.countryCode)) {
                return false;
            }
            if (load.education == null || load.hobbies == null || load.hobbies.size() <= 0) {
                return false;
            }
            return true;
        } else {
            int length = scope.length;
            int count = 0;
            for (int i : scope) {
                switch (i) {
                    // Scope 0 returns true as soon as the full profile is present. If that check
                    // fails, it still counts toward length but never adds to count, so the result
                    // is false.
                    case 0:
                        if (!TextUtils.isEmpty(load.picUrl) && !TextUtils.isEmpty(load.nickname) && !TextUtils.isEmpty(load.birthdate) && (load.sex == 1 || load.sex == 2 || load.sex == 0)
                                && !TextUtils.isEmpty(load.workExp) && load.address != null && !TextUtils.isEmpty(load.address.cityTown) && !TextUtils.isEmpty(load.address.countryCode)
                                && load.education != null && load.hobbies != null && load.hobbies.size() > 0) {
                            return true;
                        }
                        break;
                    case 1:
                        if (load.address != null && !TextUtils.isEmpty(load.address.countryCode)) {
                            count++;
                        }
                        break;
                    case 2:
                        // Scope 2 adds no requirement, so it is taken out of the required total.
                        length--;
                        break;
                    case 3:
                        if (load.hobbies != null && load.hobbies.size() > 0) {
                            count++;
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(load.workExp)) {
                            count++;
                        }
                        break;
                    case 5:
                        if (load.education != null) {
                            count++;
                        }
                        break;
                    case 6:
                        if (load.address != null && !TextUtils.isEmpty(load.address.cityTown)) {
                            count++;
                        }
                        break;
                    default:
                        break;
                }
            }
            // The four base fields are always required. They raise the target by 4 and add to
            // count when present. For example, scope {1,3} needs count >= 6: country, hobbies and
            // all four base fields. An empty array needs only the four base fields. Duplicate
            // entries are counted each time, and unknown values raise the target without ever
            // adding to count.
            if (!TextUtils.isEmpty(load.picUrl)) {
                count++;
            }
            int targetAfterPic = length + 1;
            if (!TextUtils.isEmpty(load.nickname)) {
                count++;
            }
            int targetAfterNickname = targetAfterPic + 1;
            if (load.sex == 1 || load.sex == 2 || load.sex == 0) {
                count++;
            }
            int targetAfterSex = targetAfterNickname + 1;
            if (!TextUtils.isEmpty(load.birthdate)) {
                count++;
            }
            if (count >= targetAfterSex + 1) {
                return true;
            }
            return false;
        }
    }
}
