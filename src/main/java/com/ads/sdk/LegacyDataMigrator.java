package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LegacyDataMigrator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean migrated = false;

    void migrate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15961, new Class[0], void.class).isSupported) {
            return;
        }
        if (AppContext.canImportOldData()) {
            long migrationFlag = ClientIdProvider.getLong("arf_import_old_data_succ", 0L);
            if (migrationFlag != 0) {
                 migrateTimestamps();
            } else {
                migrateLegacyPrefs();
                ClientIdProvider.putLong("arf_import_old_data_succ", 1L);
                migrateTimestamps();
            }
        }
    }

    private void migrateTimestamps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15962, new Class[0], void.class).isSupported) {
            return;
        }
        long storageVc = ClientIdProvider.getLong("", 0L);
        long versionCode = AppContext.getVersionCode();

        if (storageVc == 0L) {
            ClientIdProvider.putLong("", versionCode);
            ClientIdProvider.putLong("", versionCode);
            ClientIdProvider.putLong("sp_last_last_update_ins_vc", versionCode);
            ClientIdProvider.putLong("key_first_use_a_l_time", System.currentTimeMillis());
            ClientIdProvider.putLong("key_u_first_use_a_l_time", System.currentTimeMillis());
        } else if (storageVc != versionCode) {
            ClientIdProvider.putLong("", versionCode);
            ClientIdProvider.putLong("sp_last_last_update_ins_vc", storageVc);
            ClientIdProvider.putLong("key_u_first_use_a_l_time", System.currentTimeMillis());
        }

        List<String> legacyTags = ClientIdProvider.getAppList();
        if (legacyTags != null && !legacyTags.isEmpty()) {
            ClientIdProvider.saveList(legacyTags);
        }

        ClientIdProvider.setClientId("");
        if (!ClientIdProvider.contains("")) {
            String channel = ChannelUtils.getChannelName(AppContext.getAppContext());
            ClientIdProvider.setChannel(channel);
        }

        AppContext.onMigrationFinished();
    }

    private void migrateLegacyPrefs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15963, new Class[0], void.class).isSupported) {
            return;
        }
        Context appContext = AppContext.getAppContext();
        SharedPreferences oldObvabexSp = appContext.getSharedPreferences("obvabex", 0);
        SharedPreferences oldNeptunePlusSp = appContext.getSharedPreferences("neptuneplus_pref", 0);
        SharedPreferences oldAdXalSp = appContext.getSharedPreferences("", 0);
        if (oldObvabexSp.getAll().isEmpty()
                && oldNeptunePlusSp.getAll().isEmpty()
                && oldAdXalSp.getAll().isEmpty()) {
            return;
        }

        migrated = true;

        HashSet<String> collectKeys = new HashSet<>(10);

        String s = oldObvabexSp.getString("", "");
        if (!TextUtils.isEmpty(s)) {
            ClientIdProvider.setClientId(s);
            collectKeys.add("");
        }

        s = oldAdXalSp.getString("", "");
        if (!TextUtils.isEmpty(s)) {
            ClientIdProvider.setRegClientId(s);
            collectKeys.add("");
        }

        s = oldObvabexSp.getString("", "");
        if (!TextUtils.isEmpty(s)) {
            ClientIdProvider.setToken(s);
            collectKeys.add("");
        }

        s = oldAdXalSp.getString("", "");
        if (TextUtils.isEmpty(s)) {
            s = oldObvabexSp.getString("", "");
        }

        if (!TextUtils.isEmpty(s)) {
            ClientIdProvider.setChannel(s);
            collectKeys.add("");
            collectKeys.add("");
        }

        long lastLastInsVC = 0L;
        long lastLastUpdateVC = 0L;
        long firstUseTime = 0L;
        long uFirstUseTime = 0L;

        long installVC = oldNeptunePlusSp.getLong("", 0L);
        if (installVC != 0L) {
            lastLastInsVC = oldNeptunePlusSp.getLong("", 0L);
            lastLastUpdateVC = oldNeptunePlusSp.getLong("sp_last_last_update_ins_vc", 0L);
            firstUseTime = oldNeptunePlusSp.getLong("key_first_use_a_l_time", 0L);
            uFirstUseTime = oldNeptunePlusSp.getLong("key_u_first_use_a_l_time", 0L);
        } else {
            long installVC2 = oldObvabexSp.getLong("", 0L);
            if (installVC2 != 0L) {
                installVC = installVC2;
                lastLastInsVC = installVC;
                lastLastUpdateVC = oldObvabexSp.getLong("sp_last_last_update_ins_vc", 0);
                firstUseTime = System.currentTimeMillis();
            } else {
                installVC = oldObvabexSp.getLong("sp_last_last_update_ins_vc", 0L);
                if (installVC > 0) {
                    lastLastInsVC = installVC;
                    lastLastUpdateVC = installVC;
                    firstUseTime = System.currentTimeMillis();
                } else {
                    SharedPreferences awardLogSP = appContext.getSharedPreferences("default", 0);
                    installVC = awardLogSP.getLong("", 0L);
                    if (installVC != 0L) {
                        lastLastInsVC = awardLogSP.getLong("", installVC);
                        lastLastUpdateVC = awardLogSP.getLong("sp_last_last_update_ins_vc", 0L);
                        firstUseTime = awardLogSP.getLong("key_first_use_a_l_time", System.currentTimeMillis());
                        uFirstUseTime = awardLogSP.getLong("key_u_first_use_a_l_time", System.currentTimeMillis());
                    }
                }
            }
        }

        if (installVC != 0L) {
            ClientIdProvider.putLong("", lastLastInsVC);
            ClientIdProvider.putLong("", installVC);
            ClientIdProvider.putLong("sp_last_last_update_ins_vc", lastLastUpdateVC);
            ClientIdProvider.putLong("key_first_use_a_l_time", firstUseTime);
            ClientIdProvider.putLong("key_u_first_use_a_l_time", uFirstUseTime);
            collectKeys.add("");
            collectKeys.add("");
            collectKeys.add("sp_last_last_update_ins_vc");
            collectKeys.add("key_first_use_a_l_time");
            collectKeys.add("key_u_first_use_a_l_time");
        }

        s = oldAdXalSp.getString("", "");
        if (TextUtils.isEmpty(s)) {
            s = oldObvabexSp.getString("gp_url", "");
        }

        if (!TextUtils.isEmpty(s)) {
            ClientIdProvider.addReferrer(s);
            collectKeys.add("");
            collectKeys.add("gp_url");
        }

        String referrerStr = oldNeptunePlusSp.getString("sp_key_referrer_list", null);
        if (!TextUtils.isEmpty(referrerStr)) {
            String[] referrerList = referrerStr.split(",");
            for (String referrer : referrerList) {
                ClientIdProvider.addReferrer(referrer);
            }
            collectKeys.add("sp_key_referrer_list");
        }

        long referrerCount = oldNeptunePlusSp.getLong("pref_key_receiver_referrer_count", 0);
        ClientIdProvider.putLong("pref_key_receiver_referrer_count", referrerCount);
        collectKeys.add("pref_key_receiver_referrer_count");

        referrerCount = oldNeptunePlusSp.getLong("sp_key_intall_referrer_count", 0L);
        ClientIdProvider.putLong("sp_key_intall_referrer_count", referrerCount);
        collectKeys.add("sp_key_intall_referrer_count");

        String clickReferrer = oldNeptunePlusSp.getString("sp_key_referrer_api_data", "");
        if (!TextUtils.isEmpty(clickReferrer)) {
            long clickTime = oldNeptunePlusSp.getLong("sp_key_referrer_api_click_time", 0L);
            long beginTime = oldNeptunePlusSp.getLong("sp_key_referrer_api_begin_time", 0L);
            long diffLog = oldNeptunePlusSp.getLong("sp_key_referrer_api_diff_log", 0L);
            ClientIdProvider.saveReferrerApi(clickReferrer, clickTime, beginTime);
            ClientIdProvider.putLong("sp_key_referrer_api_diff_log", diffLog);

            collectKeys.add("sp_key_referrer_api_data");
            collectKeys.add("sp_key_referrer_api_click_time");
            collectKeys.add("sp_key_referrer_api_begin_time");
            collectKeys.add("sp_key_referrer_api_diff_log");
        }

        Set<String> tagSet = oldAdXalSp.getStringSet("", null);
        if (tagSet != null && !tagSet.isEmpty()) {
            List<String> tagList = new ArrayList<>();
            tagList.addAll(tagSet);
            ClientIdProvider.saveList(tagList);
            collectKeys.add("");
        }

        s = oldAdXalSp.getString("", null);
        if (!TextUtils.isEmpty(s)) {
            ClientIdProvider.saveLegacyValue(s);
            collectKeys.add("");
        }

        s = oldAdXalSp.getString("", null);
        if (!TextUtils.isEmpty(s)) {
            int installFalscCount = oldAdXalSp.getInt("", 0);
            ClientIdProvider.putString("", s);
            ClientIdProvider.putLong("", installFalscCount);
            collectKeys.add("");
            collectKeys.add("");
        }
    }
}
