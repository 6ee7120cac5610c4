package org.evvemex.off;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weathersdk.weather.domain.model.city.CityInfo;

/**
 * A row of the city list: the city name and its clear button, with the list's click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View rootView;
    public final TextView titleText;
    public final View clearButton;
    public ItemClickListener clickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.rootView = itemView;
        this.titleText = (TextView) itemView.findViewById(R.id.title_text);
        this.clearButton = itemView.findViewById(R.id.clear_button);
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void bindCity(CityInfo info) {
    }
}
