package org.brilaria.gete.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AdProviderManager;
import com.ads.sdk.AppContext;
import com.ads.sdk.DensityUtils;
import com.ads.sdk.FeedClickConfig;
import com.ads.sdk.FeedDisplayStats;
import com.ads.sdk.FeedGroupStats;
import com.ads.sdk.FeedItem;
import com.ads.sdk.FeedModuleStats;
import com.ads.sdk.FeedTarget;
import com.galmera.locker.sdk.LockerControl;
import com.ads.sdk.OnCardClickListener;
import com.ads.sdk.SlideCardTouchListener;
import com.ads.sdk.StickyAdapter;
import com.ads.sdk.StickyBarManager;
import com.ads.sdk.StickyCardHolder;
import com.ads.sdk.StickyDataType;
import com.ads.sdk.StickyItem;
import com.galmera.locker.sdk.AbstractChargingView;
import com.galmera.locker.sdk.ChargingAnimator;
import com.galmera.locker.sdk.DeviceChecker;
import com.galmera.locker.sdk.LockerSettings;
import com.galmera.locker.sdk.SettingsNavigator;
import com.telbetec.newera.feed.TextClock;
import com.galmera.locker.sdk.ViewAnimatorUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.brilaria.gete.face_off.FaceOffView;
import org.brilaria.gete.message.FeedManager;
import org.brilaria.gete.message.FeedReporter;
import org.brilaria.gete.message.R;

/**
 * Lock-screen style view that shows a swipeable feed card list, a clock with a weekday line, a
 * resident bar and charging status. It registers with EventBus when constructed and unregisters
 * only in onDetachedFromWindow.
 */
public class AllAroundView extends AbstractChargingView implements View.OnClickListener {

    public Context context;
    public View rootView;
    public EnhancedRecyclerView recyclerView;
    public StickyAdapter adapter;

    public SwipeHelper swipeHelper;
    public TextClock clock;
    public TextView weekText;
    public ResidentView residentView;
    public FaceOffView weatherView;

    public TextView placeholderView;
    public ChargingAnimator statusHelper;

    public float rawX;
    public float rawY;

    public AllAroundView(Context context) {
        super(context);
        initView(context);
    }

    public AllAroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AllAroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters: the layout must be inflated before any findViewById, and the adapter must
     * exist before SwipeHelper, whose callback reads adapter items.
     */
    private void initView(Context context) {
        EventBus.getDefault().register(this);
        this.context = context;
        rootView = AllAroundView.this.inflate(context, R.layout.aa_main_view, this);
        recyclerView = findViewById(R.id.rv_card_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new StickyAdapter(context, FeedManager.getFeeds(), new OnCardClickListener() {
            @Override
            public void onClick(int position) {
                deleteItem(position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        swipeHelper = new SwipeHelper(recyclerView, swipeCallback);
        recyclerView.setOnTouchListener(swipeHelper);
        recyclerView.addOnItemTouchListener(swipeHelper);
        // The dispatch listener sees every event before the RecyclerView or its item listeners do,
        // so rawX and rawY hold the position of the last ACTION_DOWN.
        recyclerView.setOnDispatchTouchEvent(dispatchListener);

        statusHelper = new ChargingAnimator(this.context, this);

        if (LockerControl.isAppLogoShown()){
            String deviceModel = AppContext.getDeviceModel();
            int iconId = AppContext.getScreenWidth();
            // Both values must be usable, because a non-positive id would make getDrawable fail
            // and an empty name would show a blank label.
            if (!TextUtils.isEmpty(deviceModel) && iconId > 0) {
                TextView textView = (TextView) findViewById(R.id.tx_app_name);
                textView.setText(deviceModel);
                textView.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) findViewById(R.id.iv_app_icon);
                imageView.setImageDrawable(getResources().getDrawable(iconId));
                imageView.setVisibility(View.VISIBLE);
            }
        }

        clock = findViewById(R.id.aa_main_clock);
        weekText = findViewById(R.id.aa_data_week);
        clock.setOnTimeChangeListener(new TextClock.OnTimeChangeListener() {
            @Override
            public void onLocaleChanged(Locale locale) {

            }

            @Override
            public void onTimeTick(Date date) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.aa_week_date_format));
                weekText.setText(dateFormat.format(date));
            }

            @Override
            public void onTimeZoneChanged(String time) {

            }
        });
        // If the font asset is missing, the exception is swallowed and the clock keeps its default
        // typeface.
        try {
            Typeface roboto = Typeface.createFromAsset(getContext().getAssets(), "Simple-Time-Widget.ttf");
            clock.setTypeface(roboto);
        } catch (Exception e) {
        }

        if(!DeviceChecker.shouldShowAd()) {
            findViewById(R.id.cl_menu).setVisibility(GONE);
        } else {
            findViewById(R.id.cl_menu).setOnClickListener(this);
        }

        residentView = findViewById(R.id.aa_main_resident);
        weatherView = findViewById(R.id.aa_weather_layout);
        placeholderView = findViewById(R.id.resident_place_holder);
        weatherView.setIWeatherClick(new FaceOffView.WeatherClickListener() {
            @Override
            public void onWeatherClick() {
            }
        });

        // The resident bar width is reported in dp and converted to px for the placeholder. For
        // example, 40 dp at density 2.0 gives 80 px.
        StickyBarManager.load(new StickyBarManager.StickyLoadListener() {
            @Override
            public void onLoaded(List<StickyItem> list) {
                residentView.bind(list, new ResidentView.BallStateListener() {
                    @Override
                    public void onStateChanged(int width) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) placeholderView.getLayoutParams();
                        params.width = DensityUtils.dp2px(AllAroundView.this.context, width);
                        placeholderView.setLayoutParams(params);
                    }
                });
            }
        });
    }

    /**
     * The adapter is notified without being handed data, so it must read the shared FeedManager
     * list. The data argument is used only to count display statistics.
     */
    private void refreshData(List<FeedItem> data) {
        AdProviderManager.getInstance().init(context);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            reportCards(data);
        }
    }

    /**
     * The charging status animates in only when LockerSettings reports ready. Feeds are then
     * reloaded on every show.
     */
    @Override
    public void onShow() {
        if (weatherView != null) {
            weatherView.refresh();
        }
        if (LockerSettings.isReady()) {
            statusHelper.show(true);
        } else {
            statusHelper.hide(true);
        }
        FeedManager.loadFeeds(data -> AllAroundView.this.refreshData(data));
    }

    @Override
    public void onHide() {
        if(weatherView != null) {
            weatherView.release();
        }
        statusHelper.hide(false);
    }

    @Override
    public void onPowerConnected() {
        statusHelper.show(true);
    }

    @Override
    public void onPowerDisconnected() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onBatteryChanged() {
        statusHelper.show(false);
    }

    public SlideCardTouchListener.SlideCallback swipeCallback = new SlideCardTouchListener.SlideCallback() {

        // The slide direction comes from which of the two targets is set. Only A gives LEFT, only
        // B gives RIGHT, both give BOTH, and neither, or a missing item, gives NONE.
        @Override
        public SlideCardTouchListener.SlideDirection getDirection(int position) {
            FeedItem data = adapter.getItem(position);
            if (data == null) {
                return SlideCardTouchListener.SlideDirection.NONE;
            }
            if (data.getTargetA() != FeedTarget.NONE && data.getTargetB() == FeedTarget.NONE) {
                return SlideCardTouchListener.SlideDirection.LEFT;
            } else if (data.getTargetB() != FeedTarget.NONE && data.getTargetA() == FeedTarget.NONE) {
                return SlideCardTouchListener.SlideDirection.RIGHT;
            } else if (data.getTargetB() == FeedTarget.NONE && data.getTargetA() == FeedTarget.NONE) {
                return SlideCardTouchListener.SlideDirection.NONE;
            } else {
                return SlideCardTouchListener.SlideDirection.BOTH;
            }
        }

        @Override
        public void onSlidesReady(RecyclerView view, List<SlideCardTouchListener.PendingSlide> slides) {
            if(adapter == null) {
               return;
            }

            // At most one slide is acted on per batch, because the first OPEN or DELETE match
            // returns. Later slides are then ignored, since earlier removals may have shifted
            // positions. Out-of-range and null entries are skipped.
            for (SlideCardTouchListener.PendingSlide s : slides) {
                if (s == null || s.position >= adapter.getItemCount() || s.position < 0) {
                    continue;
                }
                FeedItem data = adapter.getItem(s.position);
                boolean isLeft = s.direction == SlideCardTouchListener.SlideDirection.LEFT ||
                        s.direction == SlideCardTouchListener.SlideDirection.BOTH;
                boolean isRight = s.direction == SlideCardTouchListener.SlideDirection.RIGHT ||
                        s.direction == SlideCardTouchListener.SlideDirection.BOTH;
                // Because && binds tighter than ||, this reads as (left and A opens) or (right and
                // B opens). A BOTH slide counts for either side.
                if (isLeft && data.getTargetA() == FeedTarget.OPEN
                        || isRight && data.getTargetB() == FeedTarget.OPEN) {

                    deleteItem(s.position);
                    return;
                }

                if (isLeft && data.getTargetA() == FeedTarget.DELETE
                        || isRight && data.getTargetB() == FeedTarget.DELETE) {
                    removeItem(s.position);
                    return;
                }
            }
        }
    };

    public final EnhancedRecyclerView.DispatchTouchListener dispatchListener = new EnhancedRecyclerView.DispatchTouchListener() {
        @Override
        public void onDispatch(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    rawY = event.getRawY();
                    rawX = event.getRawX();
                    break;
                default:
                    break;
            }
        }
    };

    public class SwipeHelper extends SlideCardTouchListener implements OnTouchListener {
        public float downX;
        public float downY;
        public int scrollState;
        public boolean scrolling;
        public boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN falls through into ACTION_MOVE on purpose, so a press also sets
            // scrolling, and dragging if a scroll is already running.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                case MotionEvent.ACTION_MOVE:
                    scrolling = true;
                    // Dragging is set when a move happens while the list is not idle. The scroll
                    // listener sets it in the opposite order of events.
                    if (scrollState != RecyclerView.SCROLL_STATE_IDLE && !dragging) {
                        dragging = true;
                    }
                    // Every branch returns false, so the RecyclerView still handles all touches.
                    // This listener only observes them.
                    return false;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    scrolling = false;
                    dragging = false;
                    float currentX = event.getX();
                    float currentY = event.getY();

                    // The fallback is 3 raw pixels when there is no context. Otherwise it is 3 dp,
                    // for example 9 px at density 3.0.
                    int touchSlop = 3;
                    if (AllAroundView.this.context != null) {
                        touchSlop = DensityUtils.dp2px(AllAroundView.this.context, 3.0F);
                    }
                    // A tap without movement nudges the content sideways
                    if (Math.abs(currentX - downX) < touchSlop && Math.abs(currentY - downY) < touchSlop) {
                        ViewAnimatorUtils.slideTranslation(AllAroundView.this.rootView, View.TRANSLATION_X,
                                DensityUtils.dp2px(AllAroundView.this.context, 8.0F));
                    }

                    return false;
                default:
                    break;
            }
            return false;

        }

        public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (newState != RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                    dragging = true;
                }
            }
        };

        /**
         * The scroll listener is attached to the outer view's recyclerView, so that field must
         * already be assigned before construction.
         */
        private SwipeHelper(RecyclerView rv, SlideCardTouchListener.SlideCallback swipeCallback) {
            super(rv, swipeCallback);
            AllAroundView.this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Despite its name, this records a click, opens the card's detail if its holder is laid out,
     * removes the card, and may finish the hosting Activity.
     */
    private void deleteItem(int position) {
        FeedItem feedItem = adapter.getItem(position);
        if (feedItem != null) {
            FeedDisplayStats.incrementClickTimes(feedItem.getCompositeKey());
            FeedReporter.reportClick(feedItem.getTypeName(), feedItem.getRawSubtitle(), position,
                    feedItem.getItemType().name, feedItem.getGroupKind());
        }
        // The holder can be null when the position is off-screen. In that case the detail is not
        // opened, but the item is still removed.
        StickyCardHolder holder = (StickyCardHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            holder.openDetail();
        }
        removeItem(position);
        if (FeedClickConfig.shouldFinishAfterOpen()) {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * The item is read from FeedManager.getFeeds() while the bound check uses the adapter count,
     * so both must refer to the same list. Negative positions are not rejected here.
     */
    private void removeItem(int position) {
        if (position < adapter.getItemCount()) {
            FeedItem feedItem = FeedManager.getFeeds().get(position);
            FeedDisplayStats.saveLastDisplayTime(feedItem.getCompositeKey());
            FeedGroupStats.recordDisplay(feedItem.getGroupName());
            adapter.removeItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_menu) {
            // 9 is passed as given to openSettings.
            SettingsNavigator.getInstance().openSettings(context, 9);
        }
    }

    /**
     * Each item type is counted once per refresh, however many cards share it. The module count
     * rises once per non-empty load.
     */
    private void reportCards(List<FeedItem> data) {
        if (data != null && data.size() > 0) {
            Set<StickyDataType> typeSet = new HashSet<>();
            for (FeedItem item : data) {
                typeSet.add(item.getItemType());
            }
            Iterator<StickyDataType> iterator = typeSet.iterator();
            while (iterator.hasNext()) {
                FeedGroupStats.incrementDisplayCount(iterator.next().name);
            }
            FeedModuleStats.incrementDisplayCount();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        statusHelper.release();
    }

    /**
     * The list payload is ignored. Any posted List event just redraws from the adapter's current
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<FeedItem> data) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
