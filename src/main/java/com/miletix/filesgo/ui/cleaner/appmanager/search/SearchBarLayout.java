package com.miletix.filesgo.ui.cleaner.appmanager.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import bolts.Continuation;
import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.BaseCacheItem;
import com.ads.sdk.ResetChildItem;
import com.ads.sdk.UninstallGroup;
import com.ads.sdk.UninstallGroupItem;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This is a search bar that filters one of three kinds of list, chosen by searchType. It reports
 * the results on the UI thread to the callback for that kind.
 */
public class SearchBarLayout<T extends ListGroupItemForRubbish> extends RelativeLayout implements View.OnClickListener, SearchCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private List<UninstallGroupItem> rubbishGroups;
    private List<ListGroupItemForRubbish> resultGroups;
    private ListGroupItemForRubbish resultGroup;
    private List<UninstallGroup> groups;
    private SearchFilter searcher;
    private SearchCallback searchCallback;
    private UnInstallSearchCallback unInstallCallback;
    private ResetSearchCallback resetCallback;
    private EditText editText;
    private FrameLayout backButton;
    private InputMethodManager inputMethodManager;
    private View hideView;
    private View alignView;
    private ImageView searchIcon;
    private LottieAnimationView searchAnim;
    private ValueAnimator translateAnimator;
    public int searchType = 0;
    private boolean usageAccessGranted;

    public SearchBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    public void setUnInstallSearchCallback(UnInstallSearchCallback unInstallCallback) {
        this.unInstallCallback = unInstallCallback;
    }

    public void setResetSearchCallback(ResetSearchCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    public void setType(int type) {
        this.searchType = type;
    }

    private void initViews() {
        // Whenever the PatchProxy result reports isSupported, the method body is skipped, and the
        // same check is used throughout this class.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41364, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated with this view as its parent, so its children end up directly
        // inside this RelativeLayout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_search_bar_d, this);
        backButton = view.findViewById(R.id.search_bar_back_button);
        editText = view.findViewById(R.id.search_bar_edit_text);
        searchIcon = view.findViewById(R.id.search_bar_search_icon);
        searchAnim = view.findViewById(R.id.search_bar_search_anim);
        searchAnim.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_black));
        searchAnim.setAnimation("search_image.json");
        backButton.setOnClickListener(this);
        getUsageAccessStatus();
        backButton.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 41392, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String text = s.toString().trim();
                // searchType picks which filter runs and which callback is told when the query is
                // cleared. A value other than 0, 1 or 2 does nothing. Nothing is searched until
                // setApps has created a searcher.
                if (searchType == 0) {
                    if (TextUtils.isEmpty(text)) {
                        if (searchCallback != null) {
                            searchCallback.onQueryCleared();
                        }
                        return;
                    }

                    if (searcher != null) {
                        searcher.searchRubbish(text, SearchBarLayout.this);
                    }
                }
                if (searchType == 1) {
                    if (TextUtils.isEmpty(text)) {
                        if (unInstallCallback != null) {
                            unInstallCallback.onQueryCleared();
                        }
                        return;
                    }
                    if (searcher != null) {
                        searcher.searchEntries(text, SearchBarLayout.this);
                    }
                }
                if (searchType == 2) {
                    if (TextUtils.isEmpty(text)) {
                        if (resetCallback != null) {
                            resetCallback.onQueryCleared();
                        }
                        return;
                    }
                    if (searcher != null) {
                        searcher.searchItems(text, SearchBarLayout.this);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41365, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.search_bar_back_button) {
            setSearchActive(false);
        }
    }

    /**
     * Set the view hidden while searching and the view the search icon animates from.
     */
    public void setAnchorViews(View hideView, View alignView) {
        this.hideView = hideView;

        this.alignView = alignView;
    }

    /**
     * Set the apps that will be searched in this list.
     */
    public void setApps(List<T> listGroupItemForRubbishs) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbishs}, this, changeQuickRedirect, false, 41366, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the searcher with a new filter over the given list. Searches typed
        // before the first call do nothing, because searcher is still null.
        searcher = new SearchFilter(listGroupItemForRubbishs);
    }

    @Override
    public void onRubbishFiltered(final String filter, final ArrayList<JunkItem> items) {
        if (PatchProxy.proxy(new Object[]{filter, items}, this, changeQuickRedirect, false, 41367, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result group is built off the UI thread, and the callback is delivered on the UI
        // thread through onSuccess. If the background step throws, onSuccess skips the callback
        // and nothing is delivered.
        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41390, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                String name;
                if (items.size() > 0)
                    name = context.getString(R.string.applock_main_search_result_list);
                else name = context.getString(R.string.applock_main_search_result_empty_list);

                resultGroup = new ListGroupItemForRubbish();
                resultGroups = new ArrayList<>();
                resultGroup.title = name;
                resultGroup.children = items;
                int checkCount = 0;
                for (JunkItem listItemForRubbish : items) {
                    // Each matched item is re-parented onto the synthetic result group, so it now
                    // points at this group and no longer at the group it came from.
                    listItemForRubbish.rubbishParent = resultGroup;
                    if (listItemForRubbish.selectState == 102) {
                        checkCount += 1;
                    }
                }
                // The group state comes from how many children have selectState 102: all of them
                // (and at least one) gives 102, none gives 101, a mix gives 103. For example, 3
                // items with 2 at 102 gives 103. An empty result gives 101, because the non-zero
                // check keeps 0 == 0 from counting as "all".
                if (checkCount == items.size() && checkCount != 0) {
                    resultGroup.sortState = 102;
                } else if (checkCount == 0) {
                    resultGroup.sortState = 101;
                } else {
                    resultGroup.sortState = 103;
                }
                resultGroups.add(resultGroup);
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41384, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                if (searchCallback != null) {
                    // The listener gets the shared list, and it is cleared right after the call
                    // returns. A callback that keeps the list must copy it first, or it will end
                    // up holding an empty list.
                    searchCallback.onResultsFound(resultGroups);
                }
                // This runs on the UI thread after the background step has finished. A new search
                // rebuilds resultGroups in the background, so the field is replaced for each
                // query.
                resultGroups.clear();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    //过滤得到list数据
    @Override
    public void onEntriesFiltered(final String filter, final ArrayList<BaseCacheItem> items) {
        if (PatchProxy.proxy(new Object[]{filter, items}, this, changeQuickRedirect, false, 41368, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41396, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                int checkCount = 0;

                rubbishGroups = new ArrayList<>();

                UninstallGroupItem unInstallGroup = new UninstallGroupItem();
                UninstallGroupItem recentGroup = new UninstallGroupItem();
                UninstallGroupItem allGroup = new UninstallGroupItem();

                // Visible items are split by their checked flag: checked ones go into recentGroup
                // and unchecked ones into unInstallGroup. Items that are not visible all go into
                // allGroup.
                for (BaseCacheItem item : items) {
                    if (item.visible) {
                        if (item.checked) {
                            recentGroup.isUnused = true;
                            recentGroup.getChildren().add(item);
                        } else {
                            unInstallGroup.isUnused = false;
                            unInstallGroup.getChildren().add(item);
                        }
                    } else {
                        allGroup.showCount = false;
                        allGroup.getChildren().add(item);
                    }
                }
                // When any item is not visible, only allGroup is published, and the early return
                // skips the other two groups entirely.
                if (!allGroup.getChildren().isEmpty()) {
                    for (BaseCacheItem item : allGroup.getChildren()) {
                        item.icon = allGroup;
                        if (item.type == 102) {
                            checkCount += 1;
                        }
                    }
                    // The state is worked out against the size of the whole result, not the
                    // group's own size. For example, with 4 items of which 2 are hidden and both
                    // of those at type 102, the count is 2 of 4, so the state is 103.
                    if (checkCount == items.size() && checkCount != 0) {
                        allGroup.checkState = 102;
                    } else if (checkCount == 0) {
                        allGroup.checkState = 101;
                    } else {
                        allGroup.checkState = 103;
                    }
                    rubbishGroups.add(allGroup);
                    return null;
                }

                // The groups are added in a fixed order, unInstallGroup first and then
                // recentGroup, so the callback receives them in that order.
                if (!unInstallGroup.getChildren().isEmpty()) {
                    int unInstallCheckCount = 0;
                    for (BaseCacheItem item : unInstallGroup.getChildren()) {
                        item.icon = unInstallGroup;
                        if (item.type == 102) {
                            unInstallCheckCount += 1;
                        }
                    }
                    if (unInstallCheckCount == unInstallGroup.getChildren().size() && unInstallCheckCount != 0) {
                        unInstallGroup.checkState = 102;
                    } else if (unInstallCheckCount == 0) {
                        unInstallGroup.checkState = 101;
                    } else {
                        unInstallGroup.checkState = 103;
                    }
                    rubbishGroups.add(unInstallGroup);
                }
                // checkCount is not reset here. On this path it is still 0, because the early
                // return above means the allGroup loop did not add to it.
                if (!recentGroup.getChildren().isEmpty()) {
                    for (BaseCacheItem item : recentGroup.getChildren()) {
                        item.icon = recentGroup;
                        if (item.type == 102) {
                            checkCount += 1;
                        }
                    }
                    if (checkCount == recentGroup.getChildren().size() && checkCount != 0) {
                        recentGroup.checkState = 102;
                    } else if (checkCount == 0) {
                        recentGroup.checkState = 101;
                    } else {
                        recentGroup.checkState = 103;
                    }
                    rubbishGroups.add(recentGroup);
                }
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41389, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                if (unInstallCallback != null) {
                    unInstallCallback.onResultsFound(rubbishGroups);
                }
                // The list is cleared right after the callback returns, so a listener that keeps
                // the list must copy it.
                rubbishGroups.clear();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onItemsFiltered(final String filter, final ArrayList<ResetChildItem> items) {
        if (PatchProxy.proxy(new Object[]{filter, items}, this, changeQuickRedirect, false, 41369, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41398, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // All matches go into one UninstallGroup, which is wrapped in a one-element list.
                groups = new ArrayList<>();
                UninstallGroup group = new UninstallGroup();
                group.getItems().addAll(items);
                groups.add(group);
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41385, new Class[]{Task.class}, Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                if (resetCallback != null) {
                    resetCallback.onResultsFound(groups);
                }
                // The list is cleared after the callback, the same way as in the other two result
                // paths.
                groups.clear();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Change if the search is active.
     */
    public void setSearchActive(boolean active) {
        if (PatchProxy.proxy(new Object[]{new Byte(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41370, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // This does nothing until setAnchorViews has supplied hideView, so the search bar cannot
        // be toggled before then.
        if (hideView == null || editText == null || inputMethodManager == null) {
            return;
        }
        if (active) {
            hideView.setVisibility(View.INVISIBLE);
            editText.requestFocus();
            animateVisibility(true);
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            hideView.setVisibility(View.VISIBLE);
            // Clearing the text fires afterTextChanged with an empty query, which sends
            // onQueryCleared to the callback for the current searchType.
            editText.setText("");
            animateVisibility(false);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            if (searcher != null) {
                // Pending filter callbacks are cancelled so that results from a query still
                // running do not arrive after the bar has closed.
                searcher.cancelPendingCallbacks(true);
            }
        }
    }

    /**
     * Show/hide the search bar, animated on Lollipop and later when attached to a window.
     */
    private void animateVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41371, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animation needs API 21 or higher and a view attached to a window. Otherwise
        // visibility is simply switched with no animation.
        boolean isLidded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ViewCompat.isAttachedToWindow(this);
        if (!isLidded) {
            if (show) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
            return;
        }
        // The cursor stays hidden while the icon moves, and the end listener of the second
        // animation shows it again.
        editText.setCursorVisible(false);

        // The icon starts at the left edge of alignView plus a fixed offset and slides to 0.
        // Without alignView it starts from the offset alone.
        int startTranslate = alignView == null ? 0 : alignView.getLeft();
        int endTranslate = 0;
        if (show) {
            setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
            // The field stays transparent until the second animation ends, and its listener then
            // sets the alpha back to 1.
            editText.setAlpha(0);
            // The animator is created only once, so its start and end values are fixed on the
            // first show. A later change in the position of alignView is not picked up.
            if (translateAnimator == null) {
                translateAnimator = ValueAnimator.ofFloat(startTranslate + context.getResources().getDimension(R.dimen.qb_px_12), endTranslate);
                translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41374, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        float value = (Float) animation.getAnimatedValue();
                        searchIcon.setTranslationX(value);
                    }
                });
                translateAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41373, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        searchIcon.setVisibility(INVISIBLE);
                        searchAnim.setVisibility(VISIBLE);
                        searchAnim.playAnimation();
                    }
                });
            }
            translateAnimator.setDuration(300);
            translateAnimator.start();

            searchAnim.removeAllAnimatorListeners();
            searchAnim.addAnimatorListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 41395, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    searchAnim.setVisibility(INVISIBLE);
                    editText.setAlpha(1);
                    editText.setCursorVisible(true);
                }
            });
        } else {
            // Hiding happens at once, with no reverse animation.
            setVisibility(GONE);
        }
    }

    private boolean getUsageAccessStatus() {
        return usageAccessGranted;
    }

    public void setEditSearchHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 41372, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public interface UnInstallSearchCallback {
        void onResultsFound(List<UninstallGroupItem> results);

        void onQueryCleared();
    }

    public interface SearchCallback {
        void onResultsFound(List<ListGroupItemForRubbish> results);

        void onQueryCleared();
    }

    public interface ResetSearchCallback {
        void onResultsFound(List<UninstallGroup> results);

        void onQueryCleared();
    }

    public boolean isSearchBarShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41363, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only VISIBLE counts as shown. Both INVISIBLE and GONE count as hidden.
        return getVisibility() == View.VISIBLE;
    }
}
