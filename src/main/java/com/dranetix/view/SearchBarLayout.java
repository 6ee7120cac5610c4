package com.dranetix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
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

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BatteryAppInfo;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Search bar that filters a list of apps as the user types and animates between the normal
 * state and the search state.
 */

public class SearchBarLayout<T extends BaseGroup> extends RelativeLayout implements View.OnClickListener, SearchResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface SearchCallback<A extends BatteryAppInfo> {

        /**
         * Called when the query becomes empty.
         */
        void onQueryCleared();

        /**
         * Time to update the list with the given matches.
         */
        void onResultsReady(List<A> matches);

        /**
         * Called when the back button was clicked.
         */
        void onBackClicked();
    }

    private final Handler handler = new Handler();
    private final Context context;
    private EditText editText;
    private ImageView searchIcon;
    private SearchFilter searchFilter;
    private InputMethodManager inputMethodManager;
    private HideListener hideListener;
    private View anchorView;

    public boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39095, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getVisibility() == View.VISIBLE;
    }

    public SearchBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initViews();
    }

    public void setAnimatorListener(HideListener listener) {
        this.hideListener = listener;
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SearchCallback searchCallback;
    private ValueAnimator slideAnimator;
    private View backButton;
    private LottieAnimationView searchAnimView;
    private View contentView;

    public void setSearchCallback(SearchCallback callback) {
        this.searchCallback = callback;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_search_bar_d, this);
        this.backButton = root.findViewById(R.id.search_bar_back_button);
        this.editText = (EditText) root.findViewById(R.id.search_bar_edit_text);
        this.searchIcon = (ImageView) root.findViewById(com.syvidor.applock.R.id.search_bar_search_icon);
        this.searchAnimView = (LottieAnimationView) root.findViewById(R.id.search_bar_search_anim);
        this.searchAnimView.setImageDrawable(getResources().getDrawable(com.dranetix.av.R.drawable.ic_search_black));
        this.searchAnimView.setAnimation("search_image.json");
        this.backButton.setOnClickListener(this);
        this.inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.editText.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 39119, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String query = s.toString().trim();
                // The text is trimmed first, so whitespace alone counts as cleared and never
                // starts a search. A search runs only after setApps has created a filter.
                if (TextUtils.isEmpty(query)) {
                    if (SearchBarLayout.this.searchCallback != null) {
                        SearchBarLayout.this.searchCallback.onQueryCleared();
                    }
                } else if (SearchBarLayout.this.searchFilter != null) {
                    SearchBarLayout.this.searchFilter.searchAsync(query, SearchBarLayout.this);
                }
            }
        });
    }

    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39097, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.search_bar_back_button && this.searchCallback != null) {
            this.searchCallback.onBackClicked();
        }
    }

    public void setContentAndAnchorViews(View contentView, View anchorView) {
        this.contentView = contentView;
        this.anchorView = anchorView;
    }

    /**
     * Replaces the filter, which resets its narrowing state. Later searches use the new list.
     */
    public void setApps(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 39098, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.searchFilter = new SearchFilter(items);
    }

    public void onSearchResult(final String query, final ArrayList results) {
        if (PatchProxy.proxy(new Object[]{query, results}, this, changeQuickRedirect, false, 39099, new Class[]{String.class, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.searchCallback != null) {
            // Results arrive on a background thread from the filter, so the callback is moved onto
            // this view's handler. A null callback drops the results.
            this.handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39115, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    SearchBarLayout.this.searchCallback.onResultsReady(results);
                }
            });
        }
    }

    /**
     * Enters search mode by hiding the content and showing the keyboard, or leaves it by restoring
     * the content and clearing the query.
     */
    public void setSearching(boolean searchMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(searchMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39100, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until setContentAndAnchorViews has supplied a content view.
        if (this.contentView != null && this.editText != null && this.inputMethodManager != null) {
            if (searchMode) {
                this.contentView.setVisibility(View.INVISIBLE);
                this.editText.requestFocus();
                animateVisibility(true);
                this.inputMethodManager.showSoftInput(this.editText, 0);
                return;
            }
            this.contentView.setVisibility(View.VISIBLE);
            // Clearing the text sets off afterTextChanged, which reports onQueryCleared to the
            // callback.
            this.editText.setText("");
            animateVisibility(false);
            this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
            // Drops callbacks queued on the filter's own main handler. Results already posted to
            // this view's handler are not removed.
            if (this.searchFilter != null) {
                this.searchFilter.cancelPendingSearch(true);
            }
        }
    }

    private void animateVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39101, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without a window, or below API 21, the visibility changes at once with no animation.
        // Animating a detached view would have nothing to draw.
        if (!ViewCompat.isAttachedToWindow(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (visible) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            this.editText.setCursorVisible(false);
            // Horizontal start point of the icon slide, measured from the anchor's left edge minus
            // qb_px_40. Without an anchor it is 0, so the slide starts at qb_px_8.
            int cx = this.anchorView == null ? 0 : (int) (((float) this.anchorView.getLeft()) - this.context.getResources().getDimension(com.dranetix.av.R.dimen.qb_px_40));
            if (visible) {
                setVisibility(View.VISIBLE);
                this.searchIcon.setVisibility(View.VISIBLE);
                this.editText.setAlpha(0.0f);
                // The animator is built once and then reused. The start value is fixed on the
                // first show, so a later move of the anchor does not change where the icon starts.
                if (this.slideAnimator == null) {
                    this.slideAnimator = ValueAnimator.ofFloat(new float[]{((float) cx) + this.context.getResources().getDimension(com.dranetix.av.R.dimen.qb_px_8), 0.0f});
                    this.slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39117, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            float x = ((Float) animation.getAnimatedValue()).floatValue();
                            SearchBarLayout.this.searchIcon.setTranslationX(x);
                        }
                    });
                    this.slideAnimator.addListener(new AnimatorListenerAdapter() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39116, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onAnimationEnd(animation);
                            SearchBarLayout.this.searchIcon.setVisibility(View.INVISIBLE);
                            SearchBarLayout.this.searchAnimView.setVisibility(View.VISIBLE);
                            SearchBarLayout.this.searchAnimView.playAnimation();
                        }
                    });
                }
                this.slideAnimator.setDuration(300);
                this.slideAnimator.start();
                // The edit text stays transparent with a hidden cursor until the Lottie search
                // animation ends. This keeps the text from showing over the animating icon.
                this.searchAnimView.removeAllAnimatorListeners();
                this.searchAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39146, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        SearchBarLayout.this.searchAnimView.setVisibility(View.INVISIBLE);
                        SearchBarLayout.this.editText.setAlpha(1.0f);
                        SearchBarLayout.this.editText.setCursorVisible(true);
                        if (SearchBarLayout.this.hideListener != null) {
                            SearchBarLayout.this.hideListener.onHidden();
                        }
                    }
                });
                return;
            }
            // Hiding is never animated, even though the cursor was turned off above. The cursor is
            // turned on again only by the end of a show animation.
            setVisibility(View.GONE);
        }
    }

    public boolean dismissIfShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39102, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.contentView == null) {
            return false;
        }
        boolean v;
        try {
            if (getVisibility() == View.VISIBLE) {
                v = true;
            } else {
                v = false;
            }
        } catch (Exception e) {
            if (getVisibility() == View.VISIBLE) {
                setSearching(false);
            }
            return true;
        } catch (Throwable th) {
            if (getVisibility() == View.VISIBLE) {
                setSearching(false);
            }
            throw th;
        }
        if (getVisibility() == View.VISIBLE) {
            setSearching(false);
        }
        return v;
    }

    public void setEditSearchHint(String hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 39103, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.editText != null) {
            this.editText.setHint(hint);
        }
    }
}
