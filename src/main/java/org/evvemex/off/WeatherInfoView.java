package org.evvemex.off;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weathersdk.WeatherError;
import com.weathersdk.weather.domain.model.city.CityInfo;
import com.weathersdk.weather.domain.model.weather.WeatherResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather detail screen's list: placeholder cards until the weather of the first saved city
 * is loaded, then the header with the hourly strip, the humidity/visibility/wind card, the
 * forecast, sunrise and sunset, the wind card and the source line.
 */
public class WeatherInfoView extends FrameLayout {
    static final int TYPE_HEADER = 1;
    static final int TYPE_DETAIL = 2;
    static final int TYPE_FORECAST = 3;
    static final int TYPE_SUN_MOON = 4;
    static final int TYPE_WIND = 5;
    static final int TYPE_BOTTOM = 6;
    /** Placeholder kinds understood by EmptyWeatherHolder. */
    static final int TYPE_EMPTY_HEADER = 20;
    static final int TYPE_EMPTY_FORECAST = 21;
    static final int TYPE_EMPTY_DETAIL = 22;

    private final RecyclerView list;
    private final Adapter adapter = new Adapter();
    private boolean released;

    public WeatherInfoView(Context context) {
        this(context, null);
    }

    public WeatherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init() {
        released = false;
        showPlaceholders();
        load();
    }

    public void resume() {
        if (!released) {
            load();
        }
    }

    /** Nothing runs in the background between resume and pause. */
    public void pause() {
    }

    public void release() {
        released = true;
    }

    private void showPlaceholders() {
        List<CityWeather> items = new ArrayList<>();
        items.add(new CityWeather(null, TYPE_EMPTY_HEADER));
        items.add(new CityWeather(null, TYPE_EMPTY_FORECAST));
        items.add(new CityWeather(null, TYPE_EMPTY_DETAIL));
        adapter.setItems(items);
    }

    private void load() {
        final CityInfo city = CityStorage.getFirstCity(getContext());
        if (city == null) {
            return;
        }
        WeatherManager.getInstance(getContext()).loadWeather(new WeatherCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(WeatherResultBean result) {
                if (!released && result != null) {
                    show(result, city);
                }
            }

            @Override
            public void onFailure(WeatherError error) {
            }
        }, city);
    }

    void show(WeatherResultBean result, CityInfo city) {
        Context context = getContext();
        List<CityWeather> items = new ArrayList<>();
        items.add(new CityWeather(result, city, TYPE_HEADER));
        items.add(new CityWeather(result, TYPE_DETAIL, context.getString(R.string.speed_kph), context.getString(R.string.distance_km)));
        items.add(new CityWeather(result, city, TYPE_FORECAST));
        items.add(new CityWeather(result, city, TYPE_SUN_MOON));
        items.add(new CityWeather(result, city, TYPE_WIND));
        items.add(new CityWeather(result, city, TYPE_BOTTOM));
        adapter.setItems(items);
    }

    static final class Adapter extends RecyclerView.Adapter<BaseWeatherViewHolder> {
        private final List<CityWeather> items = new ArrayList<>();

        void setItems(List<CityWeather> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public BaseWeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            switch (viewType) {
                case TYPE_HEADER:
                    return new WeatherHeaderHolder(context, parent, null, null);
                case TYPE_DETAIL:
                    return new DetailViewHolder(context, parent);
                case TYPE_FORECAST:
                    return new ForecastHolder(context, parent);
                case TYPE_SUN_MOON:
                    return new SunMoonHolder(context, parent);
                case TYPE_WIND:
                    return new WindViewHolder(context, parent);
                case TYPE_BOTTOM:
                    return new BottomViewHolder(context, parent);
                default:
                    return new EmptyWeatherHolder(context, parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(BaseWeatherViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
