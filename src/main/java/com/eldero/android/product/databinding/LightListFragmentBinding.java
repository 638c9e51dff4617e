/*
 * Holds typed references to the views of the light_list_fragment layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree to bind directly. bind looks
 * up fourteen child views by resource id in a fixed order and checks each for null. It builds the
 * object only when all fourteen are found; otherwise it throws, naming the first absent id. The
 * root must be a ScrollView, because bind casts it to one.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * A view binding class for the light_list_fragment.xml layout file.
 */
public final class LightListFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers receive the root as the ScrollView
     * the layout declares.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field below is final and set once by the constructor from a non-null lookup in
     * bind, so callers may use them without null checks for the life of the binding.
     */
    @NonNull
    public final LinearLayout addGradView;

    @NonNull
    public final TextView airqualityLevel;

    @NonNull
    public final TextView airqualityTxt;

    @NonNull
    public final TextView cityTxt;

    @NonNull
    public final TextView temperatureTxt;

    @NonNull
    public final ImageView weatherAirqualityImg;

    @NonNull
    public final RelativeLayout weatherAirqualityR1;

    @NonNull
    public final TextView weatherAirqualityTxt;

    @NonNull
    public final LinearLayout weatherCityR1;

    @NonNull
    public final ImageView weatherLocation;

    @NonNull
    public final RelativeLayout weatherR1;

    @NonNull
    public final ImageView weatherTempImg;

    @NonNull
    public final RelativeLayout weatherTempR1;

    @NonNull
    public final TextView weatherTempTxt;

    /**
     * Private, so every instance comes from bind, which guarantees that every argument was found
     * in the view tree; the constructor only stores them.
     */
    private LightListFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addGradView,
            @NonNull TextView airqualityLevel, @NonNull TextView airqualityTxt,
            @NonNull TextView cityTxt, @NonNull TextView temperatureTxt,
            @NonNull ImageView weatherAirqualityImg, @NonNull RelativeLayout weatherAirqualityR1,
            @NonNull TextView weatherAirqualityTxt, @NonNull LinearLayout weatherCityR1,
            @NonNull ImageView weatherLocation, @NonNull RelativeLayout weatherR1,
            @NonNull ImageView weatherTempImg, @NonNull RelativeLayout weatherTempR1,
            @NonNull TextView weatherTempTxt) {
        this.rootView = rootView;
        this.addGradView = addGradView;
        this.airqualityLevel = airqualityLevel;
        this.airqualityTxt = airqualityTxt;
        this.cityTxt = cityTxt;
        this.temperatureTxt = temperatureTxt;
        this.weatherAirqualityImg = weatherAirqualityImg;
        this.weatherAirqualityR1 = weatherAirqualityR1;
        this.weatherAirqualityTxt = weatherAirqualityTxt;
        this.weatherCityR1 = weatherCityR1;
        this.weatherLocation = weatherLocation;
        this.weatherR1 = weatherR1;
        this.weatherTempImg = weatherTempImg;
        this.weatherTempR1 = weatherTempR1;
        this.weatherTempTxt = weatherTempTxt;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without
     * casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent: the root's layout attributes get no parent to turn them
     * into layout params, and the view is not attached anywhere, so the caller must add getRoot()
     * to a hierarchy itself.
     */
    @NonNull
    public static LightListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so that parent only
        // supplies layout params and the returned view is the inflated root rather than the
        // parent; attaching is then done explicitly below.
        View root = inflater.inflate(R.layout.light_list_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the id lookups on the freshly inflated tree, so inflate fails the same way
        // bind does if the layout lacks a view.
        return bind(root);
    }

    @NonNull
    public static LightListFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup fails and the block is left, it still
        // holds the id that was not found.
        int id;
        // Labelled block used as an early exit: any break jumps past the return to the exception
        // code, so reaching the return means every lookup succeeded.
        missingId: {
            // Lookups run in field order, so if several views are absent only the first in this
            // order is reported. findViewById searches rootView and all its descendants.
            id = R.id.add_grad_view;
            LinearLayout addGradView = (LinearLayout) rootView.findViewById(id);
            if (addGradView == null) {
                break missingId;
            }

            id = R.id.airquality_level;
            TextView airqualityLevel = (TextView) rootView.findViewById(id);
            if (airqualityLevel == null) {
                break missingId;
            }

            id = R.id.airquality_txt;
            TextView airqualityTxt = (TextView) rootView.findViewById(id);
            if (airqualityTxt == null) {
                break missingId;
            }

            id = R.id.city_txt;
            TextView cityTxt = (TextView) rootView.findViewById(id);
            if (cityTxt == null) {
                break missingId;
            }

            id = R.id.temperature_txt;
            TextView temperatureTxt = (TextView) rootView.findViewById(id);
            if (temperatureTxt == null) {
                break missingId;
            }

            id = R.id.weather_airquality_img;
            ImageView weatherAirqualityImg = (ImageView) rootView.findViewById(id);
            if (weatherAirqualityImg == null) {
                break missingId;
            }

            id = R.id.weather_airquality_r1;
            RelativeLayout weatherAirqualityR1 = (RelativeLayout) rootView.findViewById(id);
            if (weatherAirqualityR1 == null) {
                break missingId;
            }

            id = R.id.weather_airquality_txt;
            TextView weatherAirqualityTxt = (TextView) rootView.findViewById(id);
            if (weatherAirqualityTxt == null) {
                break missingId;
            }

            id = R.id.weather_city_r1;
            LinearLayout weatherCityR1 = (LinearLayout) rootView.findViewById(id);
            if (weatherCityR1 == null) {
                break missingId;
            }

            id = R.id.weather_location;
            ImageView weatherLocation = (ImageView) rootView.findViewById(id);
            if (weatherLocation == null) {
                break missingId;
            }

            id = R.id.weather_r1;
            RelativeLayout weatherR1 = (RelativeLayout) rootView.findViewById(id);
            if (weatherR1 == null) {
                break missingId;
            }

            id = R.id.weather_temp_img;
            ImageView weatherTempImg = (ImageView) rootView.findViewById(id);
            if (weatherTempImg == null) {
                break missingId;
            }

            id = R.id.weather_temp_r1;
            RelativeLayout weatherTempR1 = (RelativeLayout) rootView.findViewById(id);
            if (weatherTempR1 == null) {
                break missingId;
            }

            id = R.id.weather_temp_txt;
            TextView weatherTempTxt = (TextView) rootView.findViewById(id);
            if (weatherTempTxt == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ScrollView, so bind
            // only works on a tree whose root is the layout's ScrollView.
            return new LightListFragmentBinding((ScrollView) rootView, addGradView, airqualityLevel,
                    airqualityTxt, cityTxt, temperatureTxt, weatherAirqualityImg, weatherAirqualityR1,
                    weatherAirqualityTxt, weatherCityR1, weatherLocation, weatherR1, weatherTempImg,
                    weatherTempR1, weatherTempTxt);
        }
        // Turns the numeric id into its resource name for the message; for example, R.id.city_txt
        // yields a name of the form package:id/city_txt.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absent view as a NullPointerException carrying the resource name, so the
        // caller sees which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
