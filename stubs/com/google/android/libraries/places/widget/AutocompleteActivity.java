// Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Places SDK, not served):
// a text field and a button; the typed text becomes the Place's name, its location comes from
// android.location.Geocoder when that finds the text, else from the device's last known location.
// A test types into the field (tag "places_query") and clicks the button (tag "places_select").
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        query = new EditText(this);
        query.setTag("places_query");
        query.setHint("Search for a place");
        query.setSingleLine(true);
        Button select = new Button(this);
        select.setTag("places_select");
        select.setText("Select");
        select.setOnClickListener(v -> choose(query.getText().toString().trim()));
        layout.addView(query);
        layout.addView(select);
        setContentView(layout);
    }

    private void choose(String text) {
        if (text.isEmpty()) return;
        String address = text;
        LatLng latLng = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(this).getFromLocationName(text, 1);
                if (found != null && !found.isEmpty() && found.get(0).hasLatitude() && found.get(0).hasLongitude()) {
                    Address first = found.get(0);
                    latLng = new LatLng(first.getLatitude(), first.getLongitude());
                    if (first.getMaxAddressLineIndex() >= 0) address = first.getAddressLine(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                latLng = null;
            }
        }
        if (latLng == null) {
            Location last = lastKnownLocation();
            if (last != null) latLng = new LatLng(last.getLatitude(), last.getLongitude());
        }
        // A name-based UUID, so the same text always gives the same ID, whereas real place IDs
        // come from the Places service.
        String id = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString();
        List<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Place place = new Place(
                wants(fields, Place.Field.ID) ? id : null,
                wants(fields, Place.Field.NAME) ? text : null,
                wants(fields, Place.Field.ADDRESS) ? address : null,
                wants(fields, Place.Field.LAT_LNG) ? latLng : null);
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }

    private static boolean wants(List<String> fields, Place.Field field) {
        return fields == null || fields.contains(field.name());
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location newest = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }
}
