package com.syvidor.applock.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranetix.view.SearchFilter;
import com.dranetix.view.SearchResultListener;
import com.ads.sdk.BatteryAppInfo;
import com.ads.sdk.ExpandableGroup;
import com.ads.sdk.ListItemData;
import com.syvidor.applock.R;
import com.syvidor.applock.utils.RevealAnimator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Search bar that filters the items given to setApps and returns results to a SearchCallback.
 */
public class SearchBarLayout<T extends ListItemData> extends RelativeLayout implements View.OnClickListener, SearchResultListener<BatteryAppInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private EditText searchInput;
    private ImageView backButton;

    private View contentView;

    private View secondaryView;
    private List<ExpandableGroup> results;
    private boolean usageAccessStatus;
    private SearchCallback searchCallback;
    private ListItemData resultItem;
    private InputMethodManager inputMethodManager;

    private SearchFilter searchFilter;

    public SearchBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void setSearchCallback(SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34187,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_search_bar, this);

        this.backButton = (ImageView) view.findViewById(R.id.search_bar_back_btn);
        this.searchInput = (EditText) view.findViewById(R.id.search_bar_edit_text);

        getUsageAccessStatus();

        this.backButton.setOnClickListener(this);
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.searchInput.addTextChangedListener(new TextWatcher() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 34431, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String currentQuery = s.toString().trim();
                if (TextUtils.isEmpty(currentQuery)) {
                    // searchCallback is not null-checked, so setSearchCallback must be called
                    // before any text is typed, including text cleared by setSearchActive(false).
                    SearchBarLayout.this.searchCallback.onSearchCleared();
                } else if (SearchBarLayout.this.searchFilter != null) {
                    SearchBarLayout.this.searchFilter.searchAsync(currentQuery, SearchBarLayout.this);
                }
            }
        });
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34188, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.search_bar_back_btn) {
            setSearchActive(false);
        }
    }

    public void setContentViews(View contentView, View secondaryView) {
        this.contentView = contentView;
        this.secondaryView = secondaryView;
    }

    public void setApps(List<T> al) {
        if (PatchProxy.proxy(new Object[]{al}, this, changeQuickRedirect, false, 34189, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.searchFilter = new SearchFilter(al);
    }

    @Override
    public void onSearchResult(String query, ArrayList<BatteryAppInfo> results) {
        if (PatchProxy.proxy(new Object[]{query, results}, this, changeQuickRedirect, false, 34190, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        String resultTitle;
        // results is dereferenced without a null check, so the filter must always deliver a list,
        // even an empty one.
        if (results.size() > 0) {
            resultTitle = this.context.getString(R.string.applock_main_search_result_list);
        } else {
            resultTitle = this.context.getString(R.string.applock_main_search_result_empty_list);
        }
        if (this.resultItem == null) {
            this.resultItem = new ListItemData();
        }
        if (this.results == null) {
            this.results = new ArrayList();
        }
        this.resultItem.title = resultTitle;
        this.resultItem.items = results;
        // The same resultItem and list are reused on every result. The list is cleared right after
        // the callback returns, so a receiver that keeps the list sees it empty.
        this.results.add(this.resultItem);
        this.searchCallback.onResultsReady(this.results);
        this.results.clear();
    }

    public void setSearchActive(boolean active) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(active ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 34191, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens until setContentViews has supplied contentView. secondaryView may still
        // be null at this point.
        if (this.contentView != null && this.searchInput != null && this.inputMethodManager != null) {
            if (active) {
                // Invisible, not gone, so the content keeps its layout space while the reveal
                // animation runs.
                this.contentView.setVisibility(View.INVISIBLE);
                this.searchInput.requestFocus();
                RevealAnimator.animateVisibility(this, this.contentView, this.secondaryView, true);
                this.inputMethodManager.showSoftInput(this.searchInput, 0);
                return;
            }
            this.contentView.setVisibility(View.VISIBLE);
            // Clearing the text triggers afterTextChanged and then onSearchCleared, before any
            // running search is cancelled below.
            this.searchInput.setText("");
            RevealAnimator.animateVisibility(this, this.contentView, this.secondaryView, false);
            this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            if (this.searchFilter != null) {
                this.searchFilter.cancelPendingSearch(true);
            }
        }
    }

    public void setUsageAccessStatus(boolean status) {
        this.usageAccessStatus = status;
    }

    private boolean getUsageAccessStatus() {
        return this.usageAccessStatus;
    }

    // Closes the search bar if it is showing; returns whether it was visible.
    public boolean handleBackPressed() {
        // Returns true only if this bar was VISIBLE, and closes it in that case. It returns false
        // before setContentViews has been called.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34192, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean wasVisible = false;
        if (this.contentView == null) {
            return false;
        }
        int visibility;
        try {
            visibility = getVisibility();
        } catch (Exception e) {
            // If reading the visibility throws, the bar is closed anyway when visible and the back
            // press counts as handled.
            if (getVisibility() == View.VISIBLE) {
                setSearchActive(false);
            }
            return true;
        } catch (Throwable th) {
            if (getVisibility() == View.VISIBLE) {
                setSearchActive(false);
            }
            throw th;
        }
        if (visibility == 0) {
            wasVisible = true;
        }
        if (getVisibility() == View.VISIBLE) {
            setSearchActive(false);
        }
        return wasVisible;
    }

    public interface SearchCallback {
        void onResultsReady(List<ExpandableGroup> list);

        void onSearchCleared();
    }
}
