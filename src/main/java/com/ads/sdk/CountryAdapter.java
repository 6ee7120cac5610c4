package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import org.n.account.ui.R;
import org.n.account.ui.data.LocalCountry;

/**
 * Lists countries by name; each row reports its position and country on click.
 */
public class CountryAdapter extends RecyclerView.Adapter {

    Context context;
    List<LocalCountry> countries;
    OnCountryClickListener listener;
    String language;

    /**
     * The system language is read once here and stays null when no locale is found.
     */
    public CountryAdapter(Context context, List<LocalCountry> countries) {
        this.context = context;
        this.countries = countries;
        Locale locale = AppLocaleUtils.getSystemLocale();
        if (locale != null) {
            language = locale.getLanguage();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_normal_region, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null list entries are shown as empty rows and still pass null to the click listener.
        final LocalCountry country = countries.get(position);
        CountryViewHolder countryHolder = (CountryViewHolder) holder;
        countryHolder.nameView.setText(country == null ? "" : country.countryName);
        // The listener is read at click time, so one set after binding still gets clicks.
        countryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCountryClick(position, country);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return countries != null ? countries.size() : 0;
    }

    public void setOnItemClickListener(OnCountryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any holder can be reused for any position.
        return 19;
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) LoginUtils.findView(itemView,R.id.region_name_tv);
        }
    }

    public interface OnCountryClickListener {
      void onCountryClick(int position, LocalCountry item);
    }
}
