package org.n.account.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.CountryAdapter;
import com.ads.sdk.LoginUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.ellalor.account.core.AccountSdk;
import org.n.account.ui.R;
import org.n.account.ui.data.LocalCountry;

/**
 * Screen for choosing a region: shows the country list, a selection, and an optional
 * location-based suggestion, and returns the choice to the caller.
 */
public class SelectRegionActivity extends SDKActivity {
    private static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private int themeId;
    private LocalCountry selectedCountry;
    private String originalRegion;
    private RecyclerView regionList;
    private ImageView backButton;
    private TextView locationTextView;
    private TextView titleView;
    private TextView selectedView;
    private TextView regionSelectedView;
    private CountryAdapter adapter;

    private LocationManager locationManager;
    private LocationListener locationListener;
    private Location location;
    boolean manualLocate;


    // Returns true when a location permission is held; otherwise asks for it (request code 290).
    private boolean ensureLocationPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, locationPermissions, 290);
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_region);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The incoming dial code is kept as originalRegion so setResultRegion can tell whether the
        // choice actually changed.
        selectedCountry = intent.getParcelableExtra("region");
        if (selectedCountry != null) {
            originalRegion = selectedCountry.dialCode;
        }
        themeId = intent.getIntExtra("theme_id", 0);
        // A theme id of 0 or less keeps the activity's default theme.
        if (themeId > 0) {
            setTheme(themeId);
        }
    }

    @Override
    public void initViews() {
        regionList = (RecyclerView) LoginUtils.findView(this, R.id.region_recyclerview);
        backButton = (ImageView) LoginUtils.findView(this, R.id.back_tv);
        titleView = (TextView) LoginUtils.findView(this, R.id.title_tv);
        locationTextView = (TextView) LoginUtils.findView(this, R.id.region_location_tv);
        selectedView = (TextView) LoginUtils.findView(this, R.id.selected_tv);
        regionSelectedView = (TextView) LoginUtils.findView(this, R.id.region_selected_tv);

        regionList.setLayoutManager(new LinearLayoutManager(this));
        LoginUtils.findView(this, R.id.save_btn).setVisibility(View.GONE);
        titleView.setText(R.string.select_region);

        // Tints the back arrow with the theme's title bar text colour; the TypedArray must be
        // recycled once read.
        if (getTheme() != null) {
            TypedArray configTypedArray = getTheme().obtainStyledAttributes(R.styleable.ProfileStyle);
            Drawable wrapUpDrawable = DrawableCompat.wrap(backButton.getDrawable());
            DrawableCompat.setTintList(wrapUpDrawable, configTypedArray.getColorStateList(R.styleable.ProfileStyle_profile_titleBar_textColor));
            backButton.setImageDrawable(wrapUpDrawable);
            configTypedArray.recycle();
        }

        // In fullscreen the title bar would sit under the status bar, so its top padding is raised
        // by the status bar height.
        if (isFullscreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View titleBarView = LoginUtils.findView(this, R.id.title_bar_layout);
            titleBarView.setPadding(titleBarView.getPaddingLeft(), LoginUtils.getStatusBarHeight(this),
                    titleBarView.getPaddingRight(), titleBarView.getPaddingBottom());
        }
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultRegion();
                SelectRegionActivity.this.finish();
            }
        });

        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultRegion();
                SelectRegionActivity.this.finish();
            }
        });

        locationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null address puts the "positioning" placeholder in the text view while the new
                // fix is pending.
                showAddress(null);
                // Makes the next resolved address replace any existing selection, not only a
                // missing one.
                manualLocate = true;
                if (ensureLocationPermission()) {
                    if (isProviderAvailable(LocationManager.NETWORK_PROVIDER)) {
                        requestLocationUpdates(LocationManager.NETWORK_PROVIDER);
                    } else if (isProviderAvailable(LocationManager.GPS_PROVIDER)) {
                        requestLocationUpdates(LocationManager.GPS_PROVIDER);
                    }
                }
            }
        });
    }

    /**
     * False until startLocating has set locationManager, so location requests made before the
     * country list loads do nothing.
     */
    private boolean isProviderAvailable(String provider) {
        if (locationManager == null) {
            return false;
        }
        // The provider must exist on the device before isProviderEnabled is asked about it.
        return provider != null && locationManager.getAllProviders().contains(provider)
                && locationManager.isProviderEnabled(provider);
    }

    @Override
    public void bindListeners() {
        showLoadingDialog("", true);
        // The country list loads off the UI thread; the adapter and locating start only after it
        // is back on the UI thread.
        Task.BACKGROUND_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                final List<LocalCountry> countries = LocalCountry.loadCountries(SelectRegionActivity.this);
                // When no list comes back, nothing on the UI thread runs, so locating never
                // starts.
                if (countries != null) {
                    SelectRegionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            adapter = new CountryAdapter(SelectRegionActivity.this, countries);
                            regionList.setAdapter(adapter);

                            adapter.setOnItemClickListener(new CountryAdapter.OnCountryClickListener() {
                                @Override
                                public void onCountryClick(int position, LocalCountry country) {
                                   selectedCountry = country;
                                    showSelectedCountry(country);
                                    if (AccountSdk.getStatusCallback() != null) {
                                        AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                                                getString(R.string.common_success, getString(R.string.selected)));
                                    }
                                }
                            });
                            showSelectedCountry(selectedCountry);
                            startLocating();
                        }
                    });
                }
            }
        });
    }

    /**
     * A null country hides the confirm button, because there is nothing to return.
     */
    private void showSelectedCountry(LocalCountry country) {
        if (country == null) {
            selectedView.setVisibility(View.GONE);
            regionSelectedView.setText(R.string.region_no_selected);
        } else {
            regionSelectedView.setText(country.dialCode);
            selectedView.setVisibility(View.VISIBLE);
        }
    }

    private void startLocating() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean positioningOK = false;
        if (ensureLocationPermission()) {
            // A cached fix is shown at once. Updates are still requested afterwards so a fresher
            // fix can replace it. Network is preferred over GPS.
            if (tryLastKnownLocation(LocationManager.NETWORK_PROVIDER)) {
                positioningOK = true;
                onLocationFound(location);
            } else if (tryLastKnownLocation(LocationManager.GPS_PROVIDER)) {
                positioningOK = true;
                onLocationFound(location);
            }
            if (isProviderAvailable(LocationManager.NETWORK_PROVIDER)) {
                requestLocationUpdates(LocationManager.NETWORK_PROVIDER);
            } else  if (isProviderAvailable(LocationManager.GPS_PROVIDER)) {
                requestLocationUpdates(LocationManager.GPS_PROVIDER);
            } else if (!positioningOK){
                locationTextView.setText(R.string.common_positioning_failed);
            }
        }
    }

    /**
     * On success, stores the fix in the location field as a side effect; callers then pass that
     * field on.
     */
    private boolean tryLastKnownLocation(String provider) {
        if (!isProviderAvailable(provider)) {
            return false;
        }
        Location lastLocation = locationManager.getLastKnownLocation(provider);
        if (lastLocation != null) {
            location = lastLocation;
            return true;
        }
        return false;
    }

    private void requestLocationUpdates(String provider) {
        if (!isProviderAvailable(provider)) {
            return;
        }
        // Only one listener is ever registered; the previous one is dropped before a new one
        // replaces it.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location l) {
                onLocationFound(l);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                locationTextView.setText(R.string.common_positioning_failed);
            }
        };
        // Asks for updates at least 1500 ms apart, with no minimum distance.
        locationManager.requestLocationUpdates(provider, 1500, 0, locationListener);
    }

    private void onLocationFound(Location l) {
        if (l != null) {
            location = l;
            // The first fix stops further updates, so each request resolves at most one address.
            if (locationListener != null && locationManager != null) {
                locationManager.removeUpdates(locationListener);
            }
            reverseGeocode(l);
        } else {
            locationTextView.setText(R.string.common_positioning_failed);
        }
    }

    private void reverseGeocode(final Location location) {
        final Geocoder geocoder = new Geocoder(this);
        if (Geocoder.isPresent()) {
            // getFromLocation blocks, so it runs in the background, asking for at most 1 result.
            Task.callInBackground(new Callable<Address>() {
                @Override
                public Address call() throws Exception {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        return addresses.get(0);
                    }
                    return null;
                }
            }).onSuccess(new Continuation<Address, Object>() {
                @Override
                public Object then(Task<Address> task) throws Exception {
                    if (task.getResult() != null) {
                        showAddress(task.getResult());
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            locationTextView.setText(R.string.common_positioning_failed);
        }
    }

    private void showAddress(Address address) {
        // Null is the "still locating" state, not a failure.
        if (address == null) {
            locationTextView.setText(R.string.positioning);
        } else if (TextUtils.isEmpty(address.getCountryName())) {
            locationTextView.setText(R.string.common_positioning_failed);
        } else {
            String region = address.getLocality();
            if (TextUtils.isEmpty(region)) {
                locationTextView.setText(address.getCountryName());
            } else {
                // Shown as the country name followed by the locality, for example "France Paris".
                locationTextView.setText(address.getCountryName() + " " + region);
            }

            // An existing selection with a dial code is kept unless the user asked to locate.
            if (selectedCountry == null || TextUtils.isEmpty(selectedCountry.dialCode) || manualLocate) {
                selectedCountry = LocalCountry.findCountry(this, address.getCountryName());
                // The label shows the geocoded country name, while showSelectedCountry shows a
                // dial code.
                regionSelectedView.setText(address.getCountryName());
                selectedView.setVisibility(View.VISIBLE);
                if (AccountSdk.getStatusCallback() != null) {
                    AccountSdk.getStatusCallback().onStatus(getApplicationContext(), -4116,
                            getString(R.string.common_success, getString(R.string.selected)));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This repeats the startLocating sequence once the request from ensureLocationPermission
        // is answered. It relies on locationManager already being set; while it is null, every
        // provider check fails and failure is shown.
        if (requestCode == 290) {
            boolean positioningOK = false;
            // Only the first result is read, which belongs to the fine location permission.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (tryLastKnownLocation(LocationManager.NETWORK_PROVIDER)) {
                    positioningOK = true;
                    onLocationFound(location);
                } else if (tryLastKnownLocation(LocationManager.GPS_PROVIDER)) {
                    positioningOK = true;
                    onLocationFound(location);
                }
                if (isProviderAvailable(LocationManager.NETWORK_PROVIDER)) {
                    requestLocationUpdates(LocationManager.NETWORK_PROVIDER);
                } else if (isProviderAvailable(LocationManager.GPS_PROVIDER)) {
                    requestLocationUpdates(LocationManager.GPS_PROVIDER);
                } else if (!positioningOK) {
                    locationTextView.setText(R.string.common_positioning_failed);
                }
            } else {
                locationTextView.setText(R.string.common_positioning_failed);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops updates so the LocationManager holds no callback into a destroyed activity.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            locationManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity.
        setResultRegion();
        super.onBackPressed();
    }

    private void setResultRegion() {
        // A result is set only when the dial code differs from the one passed in. Otherwise the
        // caller gets the default result with no data.
        if (selectedCountry != null && !TextUtils.equals(originalRegion, selectedCountry.dialCode)) {
            Intent intent = new Intent();
            intent.putExtra("region", selectedCountry);
            setResult(RESULT_OK, intent);
        }
    }
}
