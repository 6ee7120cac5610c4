package org.evvemex.off;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.weathersdk.weather.domain.model.weather.AstronomyBean;
import com.weathersdk.weather.domain.model.weather.Hour24WthBean;

import java.util.List;
import java.util.Locale;

/**
 * Adapts hourly weather entries to rows. The time-out flag and the astronomy data affect how each
 * row is drawn.
 */
public class HourlyAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<Hour24WthBean> hours;
    public boolean highlightTimeOut;
    public AstronomyBean astronomy;

    public HourlyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the values and does not notify the adapter, so the caller must refresh the view
     * after calling it.
     */
    public void setData(List<Hour24WthBean> data, AstronomyBean astronomy, boolean timeOut) {
        this.hours = data;
        this.highlightTimeOut = timeOut;
        this.astronomy = astronomy;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false, 12689, new Class[0], Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return hours != null ? hours.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,false, 12690, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        bindViewHolder((HourlyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,false, 12691, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(result.isSupported){
            return (RecyclerView.ViewHolder) result.result;
        }
        return createHourlyViewHolder(parent, viewType);
    }

    public HourlyViewHolder createHourlyViewHolder(ViewGroup parent, int viewType){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,false, 12687, new Class[]{ViewGroup.class, Integer.TYPE}, HourlyViewHolder.class);
        if(result.isSupported){
            return (HourlyViewHolder) result.result;
        }
        return new HourlyViewHolder(LayoutInflater.from(context).inflate(R.layout.sl_weather_detail_hour_view, parent, false));
    }

    public void bindViewHolder(HourlyViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect,false, 12688, new Class[]{HourlyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        Hour24WthBean item = hours.get(position);
        // With highlighting on, an item with isTimeOut 0 is drawn at full opacity with the
        // highlighted hour label. A value of 1 gives full opacity with the normal "H:00" label.
        // Any other value, or highlighting off, dims the row to half opacity.
        if(highlightTimeOut) {
            if(item.getIsTimeOut() == 0) {
                holder.bind(item, 1.0f, true, astronomy);
            } else if(item.getIsTimeOut() == 1) {
                holder.bind(item, 1.0f, false, astronomy);
            } else {
                holder.bind(item, 0.5f, false, astronomy);
            }
        } else {
            holder.bind(item, 0.5f, false, astronomy);
        }
    }

    /**
     * The row listens for its own clicks, but onClick does nothing, so taps on a row have no
     * effect.
     */
    public class HourlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView hourText;
        public TextView tempText;
        public TextView precText;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            hourText = itemView.findViewById(R.id.hour);
            precText = itemView.findViewById(R.id.prec);
            tempText = itemView.findViewById(R.id.temp);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Binds one hour. Alpha is applied to every child view at the end, so all views of a row
         * share one opacity.
         */
        public void bind(Hour24WthBean item, float alpha, boolean highlightTimeOut, AstronomyBean astronomy) {
            if(PatchProxy.proxy(new Object[]{item, new Float(alpha), new Byte(highlightTimeOut ? (byte) 1 : (byte) 0), astronomy}, this, changeQuickRedirect,false, 12686, new Class[]{Hour24WthBean.class, Float.TYPE, Boolean.TYPE, AstronomyBean.class}, Void.TYPE).isSupported){
                return;
            }
            int drawableId = WeatherIconResolver.getIconResId(context, context.getResources(), item.getCode());
            if (drawableId > 0) {
                icon.setImageResource(drawableId);
            }
            if(highlightTimeOut) {
                // Shows the just-now text instead of the hour. Marquee lets a long translation
                // scroll rather than being cut off.
                hourText.setText(R.string.time_ago_just_now);
                WeatherFormatUtils.enableMarquee(hourText);
            } else {
                // Locale.US keeps the digits ASCII whatever the device language, for example hour
                // 7 gives "7:00".
                hourText.setText(String.format(Locale.US, "%d:00", item.getHour()));
            }
            // A precipitation of 0 shows no text. The text is still cleared, because a recycled
            // row could otherwise keep an old percentage. For example, 40 shows "40%".
            if(item.getPrec() != 0) {
                precText.setText(String.format(Locale.US,"%d%%", item.getPrec()));
            } else {
                precText.setText("");
            }
            // Shows the converted temperature with a degree sign, for example 21 gives "21°".
            tempText.setText(String.format(Locale.US, "%d\u00b0", TemperatureHelper.convertTemperature(context, item.getTemp())));

            if(astronomy != null) {
                // The colour is set only when both sunrise and sunset are present. Otherwise the
                // row keeps the colour it already had.
                if (astronomy.getSunrise() != null && astronomy.getSunset() != null) {
                    if (WeatherFormatUtils.isDaytime(astronomy, item.getHour())) {
                        hourText.setTextColor(context.getResources().getColor(R.color.white));
                        precText.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        hourText.setTextColor(context.getResources().getColor(R.color.white));
                        precText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }

            icon.setAlpha(alpha);
            hourText.setAlpha(alpha);
            precText.setAlpha(alpha);
            tempText.setAlpha(alpha);
        }
    }
}
