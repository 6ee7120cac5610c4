package com.miletix.filesgo.ui.appclean;

import com.ads.sdk.AdSource;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ads.view.AdOverlayManager;
import com.zenlenix.utils.CleanStatsUtils;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AdData;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AdHolder;
import com.ads.sdk.AdInfo;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.CacheCardViewHolder;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CountProvider;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.ItemHolder;
import com.ads.sdk.MultiTypeAdapter;
import com.ads.sdk.NativeAdListener;
import com.ads.sdk.SlideItemAnimator;
import com.ads.sdk.StatReporter;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ViewHolderFactory;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.audioclean.AudioCleanerActivity;
import com.miletix.filesgo.ui.cleaner.docclean.DocCleanerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanerActivity;
import com.miletix.filesgo.ui.main.dialog.HomeBackGuideManager;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.recycler.BaseRecyclerViewActivity;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.utils.NCUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.selritec.scanner.base.RubbishCleaningScanActivity;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.AdViewBinder;
import org.lorvaria.mediation.openapi.InterstitialAd;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdLoader;

public class AppCleanActivity extends BaseRecyclerViewActivity implements View.OnClickListener {

    private MultiTypeAdapter adapter;
    private ImageView iconView;
    private TextView sizeText;
    private TextView titleText;
    private AppBarLayout appBar;
    private View topView;
    private LinearLayout emptyView;

    private NativeAdLoader nativeAdLoader;
    private AdHolder adHolder;

    private final List<CountProvider> items = new ArrayList<>();
    private CacheCleaner.ScanCategory scanResult;
    /**
     * Static, so other screens can read which category is showing; set in populateList, back to -1
     * in finish.
     */
    public static int currentCategory = -1;
    private String fromSource = "";

    private long selectedTotal = 0;
    private long lastCleanSize;
    private boolean cleaning;
    private String packageName;
    /**
     * All list changes go through this handler: 201 applies a group returned from a child screen,
     * 202 opens the cleaning screen and then drops the card, 203 inserts a card, 204 redraws one
     * card.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 201:
                    int groupId = message.arg1;
                    CacheCleaner.ScanCategory result = (CacheCleaner.ScanCategory) message.obj;
                    // A negative total closes the screen; a null result reaches updateGroupResult,
                    // which ignores it.
                    if (result != null && 0 > result.totalSize) {
                        finish();
                    } else {
                        updateGroupResult(groupId, result);
                    }
                    break;
                case 202:
                    if (adapter != null) {
                        CountProvider card = (CountProvider) message.obj;
                        JunkItem item = (JunkItem) message.obj;
                        // Uses note and lastCleanSize, so cleanItem fills both before posting 202.
                        startRubbishCleaning(item.note, CacheCardViewHolder.getCategoryTitleRes(item.groupId), lastCleanSize);
                        // The card leaves the list one second later. Its index is taken from items
                        // at that moment and the same index is removed from the adapter, keeping
                        // both aligned; a card already gone is skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int index = -1;
                                if (items != null && items.contains(card)) {
                                    index = items.indexOf(card);
                                    items.remove(index);
                                }
                                if (index > -1) {
                                    adapter.removeItemAt(index);
                                }
                            }
                        }, 1000);
                    }
                    break;
                case 203:
                    int pos = message.arg1;
                    CountProvider item = (CountProvider) message.obj;
                    // A pos equal to the item count appends; anything larger is dropped.
                    if (pos <= adapter.getItemCount()) {
                        adapter.insertItem(item, pos);
                    }
                    break;
                case 204:
                    CountProvider changedItem = (CountProvider) message.obj;
                    if (changedItem == null)
                        return;
                    // items and the adapter share positions, so the list index is the adapter
                    // position.
                    int index = items.indexOf(changedItem);
                    if (index > -1 && adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor2(getResources().getColor(R.color.color_main));
        Intent intent = getIntent();
        if (intent != null) {
            // Static flag read by loadResultAd and onBackPressed; cleared once the exit
            // interstitial is shown.
            ResultCommonTransitionActivity.outReportEnabled = intent.getBooleanExtra(NotificationBoostActivity.fromOutDialogExtra, false);
            if (ResultCommonTransitionActivity.outReportEnabled) {
                AdEventReporter.reportFullAdEvent("OutWeChat", "1072911878", "pv_show", "WeChatListPage",
                        "", "", "", "", "", "");
            }
        }

        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_main));
        adapter = new MultiTypeAdapter(this, items, new ViewHolderFactory());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new SlideItemAnimator());
        recyclerView.setAdapter(adapter);
        backView.setOnClickListener(this);
        fromSource = getIntent().getStringExtra("key_statistic_constants_from_source");
        // Opened from a notification, the scan comes from NCUtils instead of CacheCleaner;
        // onActivityResult reads the returned group from the CacheCleaner slot.
        if ("Notification".equals(fromSource)) {
            scanResult = NCUtils.getInstance().wechatInfo;
            AdEventReporter.reportActionTrigger("WeChat Cleaner", "Notific Event", "",
                    (NCUtils.getInstance().wechatInfo == null ? 0 : NCUtils.getInstance().wechatInfo.totalSize) + "", "Click");
        } else {
            scanResult = CacheCleaner.getInstance().getLastCategory();
        }
        iconView = findViewById(R.id.item_icon);
        titleText = findViewById(R.id.item_main_title);
        topView = findViewById(R.id.top);
        sizeText = findViewById(R.id.item_main_size);
        appBar = findViewById(R.id.app_bar);
        emptyView = findViewById(R.id.fragment_base_empty_view);
        // Needs the views looked up above.
        populateList();
        FileUtil.enabled = FileUtil.isLogEventEnabled();
        // Pairs with the unregister in onDestroy; card clicks reach handleOnClick through it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // populateList returned without filling the list, so there is nothing to show.
        if (scanResult == null || scanResult.rubbishItems == null) {
            onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // The passed layout id is ignored; this screen always uses its own layout.
        super.setContentView(R.layout.activity_app_clean_recycler);
    }

    private void populateList() {
        if (scanResult == null || scanResult.rubbishItems == null) {
            return;
        }
        sizeText.setText(StorageUtils.formatBytes(scanResult.totalSize));
        titleText.setText(R.string.string_app_clean_junks);
        currentCategory = scanResult.categoryId;
        // Only these four ids set packageName; for any other category it stays null and cleanItem
        // writes null as rootPath.
        switch (scanResult.categoryId) {
            case 1013:
                packageName = "com.facebook.katana";
                iconView.setImageResource(R.drawable.ic_facebook);
                titleView.setText(R.string.string_facebook_files);
                setStatusBarColor2(getResources().getColor(R.color.color_main));
                topView.setBackgroundColor(getResources().getColor(R.color.color_main));
                break;
            case 1012:
                packageName = "com.whatsapp";
                iconView.setImageResource(R.drawable.ic_whatsapp);
                titleView.setText(R.string.string_whatsapp_files);
                setStatusBarColor2(getResources().getColor(R.color.color_05BC48));
                titleLayout.setBackgroundColor(getResources().getColor(R.color.color_05BC48));
                appBar.setBackgroundColor(getResources().getColor(R.color.color_05BC48));
                topView.setBackgroundColor(getResources().getColor(R.color.color_05BC48));
                StatReporter.reportClick("ProcessCreate",
                        "Activity",
                        "WeChatClean", fromSource);
                break;
            case 1016:
                packageName = "com.tencent.mm";
                iconView.setImageResource(R.drawable.ic_wechat);
                titleView.setText(R.string.string_we_chat_files);
                setStatusBarColor2(getResources().getColor(R.color.color_05BC48));
                titleLayout.setBackgroundColor(getResources().getColor(R.color.color_05BC48));
                appBar.setBackgroundColor(getResources().getColor(R.color.color_05BC48));
                topView.setBackgroundColor(getResources().getColor(R.color.color_05BC48));
                HomeBackGuideManager.getInstance().setWechatCleaned(this, true);
                HomeBackGuideManager.getInstance().saveWechatCleanTime(this);
                break;
            case 1017:
                packageName = "com.tencent.mobileqq";
                iconView.setImageResource(R.drawable.ic_qq);
                titleView.setText(R.string.string_qq_files);
                setStatusBarColor2(getResources().getColor(R.color.color_0FB7F5));
                titleLayout.setBackgroundColor(getResources().getColor(R.color.color_0FB7F5));
                appBar.setBackgroundColor(getResources().getColor(R.color.color_0FB7F5));
                topView.setBackgroundColor(getResources().getColor(R.color.color_0FB7F5));
                AdEventReporter.reportCategoryIdByName(null, "ListPage", "HomePage", "List QQ Cleaner");
                break;
        }

        List<JunkItem> items = scanResult.rubbishItems;
        List<JunkItem> itemGroupEd = new ArrayList<>();
        JunkItem imageGroup = new JunkItem();
        JunkItem videoGroup = new JunkItem();
        JunkItem voiceGroup = new JunkItem();

        // Merge the per-folder media entries of WeChat and QQ into combined image, video and voice groups
        for (JunkItem item : items) {
            // cachedCategory drives the sort for 1016 and 1017: groups 1, 2, 137 and 136 take 1,
            // 2, 4 and 5; merged video, voice and image take 6, 7 and 8; the 152 entry 10, the ad
            // card 20, everything else 11.
            if (item.groupId == 1) {
                item.cachedCategory = 1;
            } else if (item.groupId == 137) {
                item.cachedCategory = 4;
            } else if (item.groupId == 2) {
                item.cachedCategory = 2;
            } else if (item.groupId == 136) {
                item.cachedCategory = 5;
            } else {
                item.cachedCategory = 11;
            }
            // Entries of size zero are left out of the list but stay in scanResult.rubbishItems.
            if (item.size > 0) {
                if (scanResult.categoryId == 1016) {
                    if (item.groupId == 131 ||
                            item.groupId == 142 ||
                            item.groupId == 141 ||
                            item.groupId == 145 ||
                            item.groupId == 146
                    ) {
                        imageGroup.groupId = 150;
                        imageGroup.size += item.size;
                        imageGroup.cachedCategory = 8;
                        if (imageGroup.children == null) {
                            imageGroup.children = new ArrayList<>();
                        }
                        List<JunkItem> children = item.children;
                        if (children != null && children.size() > 0) {
                            for (int i = 0; i < children.size(); i++) {
                                JunkItem subItem = children.get(i);
                                // Tags each child with the folder it came from; the tag stays on
                                // the shared child object.
                                subItem.sourcePath = item.groupId == 131 ? "CHAT_PHOTO" : item.groupId == 142 ? "CAPTURED_PHOTO" : item.groupId == 146 ? "EMOJI" : "SAVE_PHOTO";
                            }
                        }
                        // Children are added by reference, so finish can match them against the
                        // original entries.
                        if (children != null) {
                            imageGroup.children.addAll(children);
                        }
                    } else if (item.groupId == 138 || item.groupId == 140 || item.groupId == 139) {
                        videoGroup.groupId = 151;
                        videoGroup.size += item.size;
                        videoGroup.cachedCategory = 6;
                        if (videoGroup.children == null) {
                            videoGroup.children = new ArrayList<>();
                        }
                        List<JunkItem> children = item.children;
                        if (children != null && children.size() > 0) {
                            for (int i = 0; i < children.size(); i++) {
                                JunkItem subItem = children.get(i);
                                subItem.sourcePath = item.groupId == 138 ? "CHAT_VIDEO" : item.groupId == 140 ? "CAPTURED_VIDEO" : "SAVE_VIDEO";
                            }
                        }
                        if (children != null) {
                            videoGroup.children.addAll(children);
                        }
                    } else if (item.groupId == 144) {
                        // The voice group keeps id 144, the id its source entries use, so
                        // handleOnClick routes it to the voice screen.
                        voiceGroup.groupId = 144;
                        voiceGroup.size += item.size;
                        voiceGroup.cachedCategory = 7;
                        if (voiceGroup.children == null) {
                            voiceGroup.children = new ArrayList<>();
                        }
                        List<JunkItem> children = item.children;
                        if (children != null) {
                            voiceGroup.children.addAll(children);
                        }
                    } else {
                        itemGroupEd.add(item);
                    }
                } else if (scanResult.categoryId == 1017) {
                    if (item.groupId == 131 ||
                            item.groupId == 141 ||
                            item.groupId == 143 ||
                            item.groupId == 145 ||
                            item.groupId == 146
                    ) {
                        imageGroup.groupId = 150;
                        imageGroup.size += item.size;
                        imageGroup.cachedCategory = 8;
                        if (imageGroup.children == null) {
                            imageGroup.children = new ArrayList<>();
                        }
                        List<JunkItem> children = item.children;
                        if (children != null && children.size() > 0) {
                            for (int i = 0; i < children.size(); i++) {
                                JunkItem subItem = children.get(i);
                                subItem.sourcePath = item.groupId == 131 ? "CHAT_PHOTO" : item.groupId == 143 ? "SCREENSHOT_PHOTO" : item.groupId == 146 ? "EMOJI" : "SAVE_PHOTO";
                            }
                        }
                        if (children != null) {
                            imageGroup.children.addAll(children);
                        }
                    } else if (item.groupId == 129) {
                        videoGroup.groupId = 151;
                        videoGroup.size += item.size;
                        videoGroup.cachedCategory = 6;
                        if (videoGroup.children == null) {
                            videoGroup.children = new ArrayList<>();
                        }
                        List<JunkItem> children = item.children;
                        if (children != null && children.size() > 0) {
                            for (int i = 0; i < children.size(); i++) {
                                JunkItem subItem = children.get(i);
                                subItem.sourcePath = item.groupId == 129 ? "CHAT_VIDEO" : "SAVE_VIDEO";
                            }
                        }
                        if (children != null) {
                            videoGroup.children.addAll(children);
                        }
                    } else {
                        itemGroupEd.add(item);
                    }
                } else {
                    itemGroupEd.add(item);
                }
            }
        }
        // Merged groups are added only when non-empty; their position comes from the sort below.
        if (videoGroup.size > 0) {
            itemGroupEd.add(videoGroup);
        }
        if (imageGroup.size > 0) {
            itemGroupEd.add(imageGroup);
        }
        if (voiceGroup.size > 0) {
            itemGroupEd.add(voiceGroup);
        }
        if (1016 == scanResult.categoryId || 1017 == scanResult.categoryId) {
            // Collections.sort is stable, so entries with equal cachedCategory keep scan order.
            // Result: groups 1, 2, 137, 136, then video, voice, image, then all others.
            Collections.sort(itemGroupEd, new Comparator() {
                @Override
                public int compare(Object item1, Object item2) {
                    return compareGroups((JunkItem) item1, (JunkItem) item2);
                }

                public int compareGroups(JunkItem item1, JunkItem item2) {
                    return Integer.compare(item1.cachedCategory, item2.cachedCategory);
                }
            });
        } else {
            // Other categories are ordered by raw group id.
            Collections.sort(itemGroupEd, new Comparator() {
                @Override
                public int compare(Object item1, Object item2) {
                    return compareTypes((JunkItem) item1, (JunkItem) item2);
                }

                public int compareTypes(JunkItem item1, JunkItem item2) {
                    return Integer.compare(item1.groupId, item2.groupId);
                }
            });
        }
        this.items.addAll(itemGroupEd);
        // Added after sorting, so the 152 entry is always the last row, and only when another row
        // exists.
        if (1016 == scanResult.categoryId) {
            if (this.items.size() > 0) {
                JunkItem junk = new JunkItem();
                junk.groupId = 152;
                junk.cachedCategory = 10;
                this.items.add(junk);
            }
        }
        // The ad arrives later; notifyState then inserts its card into items.
        loadResultAd(this);
        adapter.setItems(this.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CacheCleaner.ScanCategory result = CacheCleaner.getInstance().getLastCategory();
        // requestCode is the group id from handleOnClick; ids above 151, such as the 152 entry,
        // bring no update. The group is read back from the slot handleOnClick filled before
        // launching the child screen.
        if (requestCode > 0 && requestCode <= 151) {
            if (result == null) {
                return;
            }
            Message updateMsg = handler.obtainMessage();
            updateMsg.arg1 = requestCode;
            updateMsg.obj = result;
            updateMsg.what = 201;
            updateMsg.sendToTarget();
        }
    }

    @Override
    public void finish() {
        // Writes the pruned scan back before closing, so the opening screen sees sizes after
        // cleaning.
        if (scanResult != null && scanResult.rubbishItems != null) {
            // The total is rebuilt from the entries, not from the header, e.g. entries of 3 MB and
            // 2 MB give 5 MB before pruning.
            long size = 0;
            for (JunkItem junkItem : scanResult.rubbishItems) {
                size += junkItem.size;
            }
            scanResult.totalSize = size;
            if (1016 == scanResult.categoryId) {
                // Collects the children of every card whose getCount() is 6, 7 or 8; a child
                // outside this set is treated as gone. Matching uses JunkItem equality on the
                // child objects the merged groups share with scanResult.
                HashSet<JunkItem> jnk = new HashSet<>();
                for (CountProvider item : items) {
                    if (item.getCount() == 6 ||
                            item.getCount() == 8 ||
                            item.getCount() == 7
                    ) {
                        JunkItem junk = (JunkItem) item;
                        if (junk != null && junk.children != null) {
                            jnk.addAll(junk.children);
                        }
                    }
                }
                // Prunes the original entries of the listed groups. A child missing from the set
                // is subtracted from its entry and from the total, e.g. a 10 MB entry losing a 4
                // MB child drops to 6 MB. An entry left with no children is removed; one that had
                // no children to begin with is kept.
                Iterator<JunkItem> iterator = scanResult.rubbishItems.iterator();
                while (iterator.hasNext()) {
                    JunkItem item = iterator.next();
                    if (item.groupId == 138 ||
                            item.groupId == 140 ||
                            item.groupId == 139 ||
                            item.groupId == 131 ||
                            item.groupId == 142 ||
                            item.groupId == 141 ||
                            item.groupId == 144 ||
                            item.groupId == 145 ||
                            item.groupId == 146) {
                        if (item != null && item.children != null && item.children.size() > 0) {
                            Iterator<JunkItem> inIterator = item.children.iterator();
                            while (inIterator.hasNext()) {
                                JunkItem inJunk = inIterator.next();
                                if (!jnk.contains(inJunk)) {
                                    item.size -= inJunk.size;
                                    scanResult.totalSize -= inJunk.size;
                                    inIterator.remove();
                                }
                            }
                            if (item.children.size() == 0) {
                                iterator.remove();
                            }
                        }
                    }
                }
            } else if (1017 == scanResult.categoryId) {
                // Same pruning for 1017, using only cards 6 and 8 and its own list of groups.
                HashSet<JunkItem> jnk = new HashSet<>();
                for (CountProvider item : items) {
                    if (item.getCount() == 6 ||
                            item.getCount() == 8
                    ) {
                        JunkItem junk = (JunkItem) item;
                        if (junk != null && junk.children != null) {
                            jnk.addAll(junk.children);
                        }
                    }
                }
                Iterator<JunkItem> iterator = scanResult.rubbishItems.iterator();
                while (iterator.hasNext()) {
                    JunkItem item = iterator.next();
                    if (item.groupId == 131 ||
                            item.groupId == 141 ||
                            item.groupId == 143 ||
                            item.groupId == 129 ||
                            item.groupId == 145 ||
                            item.groupId == 146) {
                        if (item != null && item.children != null && item.children.size() > 0) {
                            Iterator<JunkItem> inIterator = item.children.iterator();
                            while (inIterator.hasNext()) {
                                JunkItem inJunk = inIterator.next();
                                if (!jnk.contains(inJunk)) {
                                    item.size -= inJunk.size;
                                    scanResult.totalSize -= inJunk.size;
                                    inIterator.remove();
                                }
                            }
                            if (item.children.size() == 0) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            // Stored for every category; outside 1016 and 1017 only the recomputed total changes.
            CacheCleaner.getInstance().setLastCategory(scanResult);
            if (1016 == scanResult.categoryId) {
                MainFragment.resultType1016 = scanResult;
            }
        }
        currentCategory = -1;
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending 201–204 messages and the delayed finish from handleBackWithAd, so they
        // cannot run after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        // Ad data is destroyed here and also when notifyState replaces an earlier card.
        if (adHolder != null && adHolder.adData != null) {
            adHolder.adData.destroy();
            adHolder.adData = null;
        }
    }

    /**
     * Card clicks arrive over EventBus on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOnClick(ItemHolder event) {
        if (event == null || event.listItem == null) {
            return;
        }
        JunkItem item = event.listItem;
        Intent intent = null;
        switch (item.groupId) {
            // Media groups open a dedicated screen; 1, 2, 136 and 137 are cleaned here; 160, the
            // ad card, does nothing; unknown ids leave intent null.
            case 128:
            case 132:
            case 134:
                intent = new Intent(this, AudioCleanerActivity.class);
                if (scanResult.categoryId == 1016) {
                    intent.putExtra("from_source", 3);
                }
                intent.putExtra("key_statistic_constants_from_source", "AppClean");
                if (currentCategory == 1017) {
                    AdEventReporter.reportTextSource("QQ Cleaner", "Audios Clean", null, item.size + "");
                }
                break;
            case 131:
            case 133:
            case 135:
            case 150:
                if (currentCategory == 1017) {
                    AdEventReporter.reportTextSource("QQ Cleaner", "Image Cleaner", null, item.size + "");
                }
                intent = new Intent(this, ImageCleanerActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AppClean");
                break;
            case 129:
            case 151:
                if (currentCategory == 1017) {
                    AdEventReporter.reportTextSource("QQ Cleaner", "Videos Clean", null, item.size + "");
                }
                intent = new Intent(this, VideoCleanerActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AppClean");
                break;
            case 130:
                if (currentCategory == 1017) {
                    AdEventReporter.reportTextSource("QQ Cleaner", "Document Cleaner", null, item.size + "");
                }
                intent = new Intent(this, DocCleanerActivity.class);
                break;
            case 144:
                intent = new Intent(this, WeChatVoiceActivity.class);
                AdEventReporter.reportNameContainerSource("WeChat Cleaner", "WeChatVoice", "WeChat Cleaner");
                break;
            case 152:
                intent = new Intent(this, WeChatGuideActivity.class);
                break;
            case 160:
                return;
            case 1:
                if (currentCategory == 1017) {
                    AdEventReporter.reportTextSource("QQ Cleaner", "Cache", null, item.size + "");
                }
            case 2:
                if (currentCategory == 1017) {
                    AdEventReporter.reportTextSource("QQ Cleaner", "Temp", null, item.size + "");
                }
            // These open no screen; the group is cleaned in place.
            case 136:
            case 137:
                cleanItem(item);
                return;
        }
        if (intent == null) {
            return;
        }
        // Hands the group to the child screen through the shared last-category slot, replacing the
        // scan stored there; finish writes the full scan back.
        CacheCleaner.ScanCategory result = new CacheCleaner.ScanCategory();
        result.categoryId = item.groupId;
        result.totalSize = item.size;
        result.rubbishItems = item.children;
        CacheCleaner.getInstance().setLastCategory(result);
        // The group id doubles as the request code, so onActivityResult knows which card to
        // update.
        startActivityForResult(intent, item.groupId);
    }

    private void cleanItem(JunkItem group) {
        // Keeps a second clean from starting before this one has posted its message.
        if (cleaning) {
            return;
        }
        cleaning = true;
        List<JunkItem> filterItems = new ArrayList<>();
        List<String> filterPaths = new ArrayList<>();
        List<String> logs = new ArrayList<>();
        selectedTotal = 0;
        if (group.children != null && !group.children.isEmpty()) {
            for (JunkItem item : group.children) {
                selectedTotal += item.size;
                // Every child of the group is cleaned; there is no per-file selection here.
                item.isFlagged = true;
                item.isInherited = true;
                item.rootPath = packageName;
                filterItems.add(item);
            }
        }
        lastCleanSize = selectedTotal;
        // The card shows zero at once and is removed later by message 202.
        group.size = 0;
        group.note = StorageUtils.formatBytes(selectedTotal);
        String toast = String.format(Locale.US, getString(R.string.app_clean_h_c_d_d), group.note);
        CleanHelper.addPendingItems(this, filterItems);
        CleanHelper.processPending(this);
        TaskManager.getInstance().reportCleanedRubbish(selectedTotal);
        CacheCleaner.getInstance().updateFilterKeys(filterItems);
        CleanStatsUtils.addCleanSize(getApplicationContext(), selectedTotal);
        // Only these groups reach cleanItem, so the header always shrinks by the cleaned amount,
        // e.g. 12 MB minus a 5 MB group leaves 7 MB.
        if (1 == group.groupId ||
                2 == group.groupId ||
                136 == group.groupId ||
                137 == group.groupId
        ) {
            scanResult.totalSize -= selectedTotal;
            sizeText.setText(StorageUtils.formatBytes(scanResult.totalSize));
        }
        Message msg = Message.obtain();
        msg.obj = group;
        msg.what = 202;
        handler.sendMessage(msg);
        cleaning = false;
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        // Emptiness is judged from the header total, not from the rows left.
        if (scanResult.totalSize <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a group returned from a child screen to its card and recomputes the header from all
     * cards.
     */
    private void updateGroupResult(int groupId, CacheCleaner.ScanCategory result) {
        if (result == null) {
            return;
        }
        long totalSize = 0;
        for (CountProvider item : items) {
            if (item instanceof JunkItem) {
                JunkItem junk = (JunkItem) item;
                if (junk.groupId == groupId) {
                    long previousSize = junk.size;
                    junk.children = result.rubbishItems;
                    junk.size = result.totalSize;
                    Message msg = Message.obtain();
                    msg.obj = item;
                    // An emptied group goes through 202, which also opens the cleaning screen; a
                    // group with size left is redrawn through 204.
                    if (result != null && result.totalSize <= 0) {
                        lastCleanSize = previousSize;
                        junk.note = StorageUtils.formatBytes(previousSize);
                        msg.what = 202;
                    } else {
                        msg.what = 204;
                    }
                    handler.sendMessage(msg);
                }
                totalSize += junk.size;
            }
        }
        scanResult.totalSize = totalSize;
        sizeText.setText(StorageUtils.formatBytes(totalSize));
        if (totalSize <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    private void loadResultAd(Context context) {
        // Only one loader lives at a time; a reload destroys the previous one first.
        NativeAdLoader nativeAdLoader = this.nativeAdLoader;
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            this.nativeAdLoader = null;
        }
        // Category 1017 reads its ad ids from position 341, all others from 340.
        int position = 340;
        if (1017 == scanResult.categoryId) {
            position = 341;
        }
        String pid = ConfigProxy.getString("juhe_result_ads_config.prop", AdOverlayManager.getInstance().getPositionIdKey(position), AdOverlayManager.getInstance().getDisabledSuffix(position));
        String strategy = ConfigProxy.getString("juhe_result_ads_config.prop", AdOverlayManager.getInstance().getStrategyKey(position), AdOverlayManager.getInstance().getDisabledPrefix(position));
        // Preloads the 508 interstitial that handleBackWithAd polls.
        if (ResultCommonTransitionActivity.outReportEnabled) {
            AdOverlayManager.getInstance().loadInterstitialAd(508, this, null);
        }
        // Without both a placement id and a strategy, no native ad is requested.
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(strategy)) {
            return;
        }
        StatReporter.reportAdAction("ListPage", "WeChatClean", "AD_PV", "Native", pid);
        AdRequestConfig nativeAdConfig = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.NATIVE_TYPE_156_100)
                .setAdCount(1)
                .setPadding(16)
                .build();
        this.nativeAdLoader = new NativeAdLoader(getApplicationContext(), pid, strategy, nativeAdConfig);
        this.nativeAdLoader.setAdListener(new NativeAdListener() {
            @Override
            public void succeed(AdSource adInfo) {
            }

            @Override
            public void notifyState(MediationNativeAd adData, boolean isOnline) {
                // A later ad replaces the current card instead of adding a second one.
                if (adHolder != null) {
                    items.remove(adHolder);
                    if (adHolder.adData != null) {
                        adHolder.adData.destroy();
                        adHolder.adData = null;
                    }
                }
                adHolder = new AdHolder();
                adHolder.groupId = 160;
                adHolder.cachedCategory = 20;
                adHolder.adData = adData;
                // The ad card goes right after the first list entry
                if (AppCleanActivity.this.items.size() >= 1) {
                    AppCleanActivity.this.items.add(1, adHolder);
                } else {
                    AppCleanActivity.this.items.add(adHolder);
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                StatReporter.reportAdAction("ListPage", "WeChatClean", "AD_Show", "Native", pid);
            }

            @Override
            public void fail(MediationAdError adError, AdSource adInfo) {
            }
        });
        this.nativeAdLoader.load();
    }

    private void startRubbishCleaning(String juckSize, int title, long junkSize) {
        int categoryId;
        if (scanResult != null) {
            categoryId = scanResult.categoryId;
        } else {
            categoryId = 1016;
        }
        int resultPositionId = 508;
        int cleanPositionId = 507;
        // Same as categoryId == 1017; all other cases, including a missing scan, use 508 and 507.
        if (categoryId != 1016 && categoryId == 1017) {
            resultPositionId = 510;
            cleanPositionId = 509;
        }
        AdOverlayManager.getInstance().loadNativeAd(cleanPositionId, this, null, 32);
        AdOverlayManager.getInstance().loadInterstitialAd(resultPositionId, this, null);
        Intent intent = new Intent(this, RubbishCleaningScanActivity.class);
        intent.putExtra("rubbish_clean_text_size", juckSize);
        intent.putExtra("rubbish_title", title);
        intent.putExtra("junk_size", junkSize);
        intent.putExtra("BUNDLE_SYS_CACHE_SIZE", false);
        intent.putExtra("BUNDLE_SYS_CACHE_SELECTED", false);
        intent.putExtra("BUNDLE_CAN_CLEAR_SYS_CACHE", false);
        intent.putExtra("FORM_APP_CLEAN_PAGE", true);
        intent.putExtra("APP_CLEAN_TYPE", categoryId);
        intent.putExtra("key_extra_is_deep_clean", false);
        AppCleanActivity.this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Without a scan the ad path is skipped.
        if (scanResult == null || scanResult.rubbishItems == null) {
            super.onBackPressed();
            return;
        }
        if (ResultCommonTransitionActivity.outReportEnabled) {
            handleBackWithAd();
        } else {
            super.onBackPressed();
        }
    }

    private boolean exitRequested = false;

    private void handleBackWithAd() {
        if (isFinishing()) {
            return;
        }
        // A second back press while the ad path runs closes at once.
        if (exitRequested) {
            finish();
            return;
        }
        exitRequested = true;

        // The position loadResultAd preloaded when outReportEnabled was set.
        InterstitialAd interstitialAd = AdOverlayManager.getInstance().pollInterstitialAd(508);
        if (interstitialAd != null) {
            if (isFinishing()) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) View.inflate(getApplicationContext(), R.layout.layout_interaction_ad, null);
            AdViewBinder viewBinder = new AdViewBinder.AdViewBinderBuilder(viewGroup)
                    .titleId(R.id.big_ads_app_name)
                    .textId(R.id.big_ads_desc)
                    .iconImageId(R.id.big_ads_icon)
                    .mainImageId(R.id.big_ads_img)
                    .callToActionId(R.id.big_ads_btn)
                    .adSourceId(R.id.resule_ads_source)
                    .closeId(R.id.result_ads_close)
                    .build();
            interstitialAd.setBackgroundColor(R.color.color_main);
            interstitialAd.bindView(viewBinder);
            // Cleared before showing, so this ad appears at most once until another intent sets
            // the flag.
            ResultCommonTransitionActivity.outReportEnabled = false;
            String adId = interstitialAd.getTitle();
            String adKey = interstitialAd.getText();
            interstitialAd.getAdSource();

            String adCode = interstitialAd.getIconUrl();
            AdEventReporter.reportFullAdEvent("OutWeChat", adId, "ad_show", "WeChatListPage", adCode, "interstitial", adCode, "", adKey, "");
            interstitialAd.setAdData(new AdData() {
                @Override
                public void onAdClosed() {
                    AdOverlayManager.getInstance().releaseInterstitialAd(interstitialAd);
                }

                @Override
                public void onAdClicked() {
                    AdEventReporter.reportFullAdEvent("OutWeChat", adId, "ad_click", "WeChatListPage", adCode, "interstitial", adCode, "", adKey, "");
                }

                @Override
                public void onAdShown() {
                    AdEventReporter.reportFullAdEvent("OutWeChat", adId, "ad_impression", "WeChatListPage", adCode, "interstitial", adCode, "", adKey, "");
                }
            });
            // Finishing waits 300 ms; posting through this handler lets onDestroy cancel it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300L);
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with logEventEnd in onStop.
        logEventStart("ListPage", "Activity", "WeChatClean", fromSource);
    }

    @Override
    public void onStop() {
        super.onStop();
        logEventEnd("ListPage", "WeChatClean");
    }
}
