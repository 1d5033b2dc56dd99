/*
 * Builds two equally weighted NumberPickers side by side and parses the cached region JSON once in
 * the constructor. It keeps the current province's city array in cities. Moving the province wheel
 * refills the city wheel and resets it to index 0. The getters read the objects under both wheels'
 * current values.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draremex.sifaapplication.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Province and city wheels over the region list cached under "SigAdds". That text is the
 * toString of the Gson map of sys/getRegion.do, {s=1.0, data=[{id=2.0, name=..., cities=[{id=..,
 * name=..}]}]}, which org.json reads leniently.
 */
public class CityPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final JSONArray provinces;
    private JSONArray cities;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        try {
            // A JSONException is rethrown unchecked, so a malformed cache stops the view from
            // being constructed.
            provinces = new JSONObject(SPUtils.getInstance(context).getString("SigAdds")).getJSONArray("data");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setNames(provincePicker, provinces);
        provincePicker.setOnValueChangedListener(this);
        // Fills cities for the first province. city() needs cities to be set before any getter
        // runs.
        onValueChange(provincePicker, 0, 0);
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setNames(NumberPicker picker, JSONArray items) {
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.optJSONObject(i).optString("name");
        }
        // The displayed values are cleared before the range changes, so the old names never have
        // to fit a new range. They are set again once max equals the new count minus one. An empty
        // list gives max -1, which NumberPicker rejects.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    /** A new province shows its cities, starting from the first. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The arguments are ignored and the province is read from the wheel itself, which is why
        // the constructor can pass zeros.
        cities = provinces.optJSONObject(provincePicker.getValue()).optJSONArray("cities");
        setNames(cityPicker, cities);
    }

    private JSONObject province() {
        return provinces.optJSONObject(provincePicker.getValue());
    }

    private JSONObject city() {
        return cities.optJSONObject(cityPicker.getValue());
    }

    public long getProvineCode() {
        // optLong turns a parsed value such as 2.0 into 2.
        return province().optLong("id");
    }

    public long getCityCode() {
        return city().optLong("id");
    }

    public String getProvineName() {
        return province().optString("name");
    }

    public String getCityName() {
        return city().optString("name");
    }

    public String getCity_string() {
        return getProvineName() + " " + getCityName();
    }

    public String getCity_code_string() {
        return String.valueOf(getCityCode());
    }
}
