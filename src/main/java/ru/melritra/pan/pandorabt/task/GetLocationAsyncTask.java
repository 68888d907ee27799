/*
 * Turns a latitude and longitude into one readable address line by calling a public
 * reverse-geocoding web service over HTTP, then passes the text to a listener on the UI thread.
 * The background step builds the query, parses the JSON reply into Address objects and returns the
 * first one's string form. It returns null on any exception, on a non-OK status or when no results
 * came back. onPostExecute replaces null or empty text with a localized error message, and does
 * nothing when no listener was given.
 */
package ru.melritra.pan.pandorabt.task;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import ru.melritra.pan.pandorabt.Application;
import ru.melritra.pan.pandorabt.R;
import ru.melritra.pan.pandorabt.helper.LocaleManager;
import ru.melritra.pan.pandorabt.map.Address;

public class GetLocationAsyncTask extends AsyncTask<Void, Void, String> {

    private double latitude;
    private double longitude;
    private ResultListener listener;

    public GetLocationAsyncTask(double latitude, double longitude, ResultListener listener) {
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected String doInBackground(Void... params) {
        List<Address> addresses = new ArrayList<>();

        List<BasicNameValuePair> urlParams = new ArrayList<>();
        // Coordinates are joined as "lat,lng" from their String.valueOf text, e.g. 55.75 and 37.62
        // give "55.75,37.62" before URL encoding.
        urlParams.add(new BasicNameValuePair("latlng", String.format("%s,%s", String.valueOf(latitude), String.valueOf(longitude))));
        urlParams.add(new BasicNameValuePair("sensor", "false"));
        // The reply language follows the language saved in the app settings, while the
        // Accept-Language header below uses the device's default locale.
        urlParams.add(new BasicNameValuePair("language", LocaleManager.getSavedLanguage(Application.getInstance().getContext())));

        String encodedParams = URLEncodedUtils.format(urlParams, "utf-8");
        StringBuilder urlBuilder = new StringBuilder("http://maps.googleapis.com/maps/api/geocode/json");
        urlBuilder.append("?");
        urlBuilder.append(encodedParams);

        HttpClient httpClient = new DefaultHttpClient();

        try {
            HttpGet httpGet = new HttpGet(urlBuilder.toString());
            httpGet.addHeader("Accept-Language", Locale.getDefault().getLanguage());
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String resultJson = httpClient.execute(httpGet, responseHandler);

            JSONObject jsonObject = new JSONObject(resultJson);

            // Any status other than OK skips parsing and leaves the list empty, so the task
            // returns null.
            if(jsonObject.getString("status").equalsIgnoreCase("OK")) {
                JSONArray results = jsonObject.getJSONArray("results");
                for (int i = 0; i < results.length(); i++) {
                    JSONObject item = results.getJSONObject(i);
                    JSONArray addressComponents = item.getJSONArray("address_components");
                    Address address = new Address();

                    for(int j = 0; j < addressComponents.length(); j++){
                        JSONObject addressComponent = addressComponents.getJSONObject(j);
                        // The component's types value is read as text, so each contains check
                        // below matches a substring of it.
                        String type = addressComponent.getString("types");

                        // The checks run in order and the first match wins, so one component fills
                        // at most one Address field.
                        if(type.contains("street_number")) {
                            address.house = addressComponent.getString("short_name");
                        } else if(type.contains("route")) {
                            address.street = addressComponent.getString("short_name");
                        } else if(type.contains("locality")) {
                            address.city = addressComponent.getString("short_name");
                        } else if(type.contains("administrative_area_level_1")) {
                            address.region = addressComponent.getString("short_name");
                        }
                    }

                    JSONObject geometry = item.getJSONObject("geometry");
                    JSONObject location = geometry.getJSONObject("location");

                    // lat and lng are read as strings and parsed into doubles.
                    if(location != null) {
                        address.latitude = Double.parseDouble(location.getString("lat"));
                        address.longitude = Double.parseDouble(location.getString("lng"));
                    }

                    addresses.add(address);
                }
            }
        } catch (Exception e) {
            // Network errors, HTTP error statuses from the response handler and JSON errors all
            // end here, making the listener show the error text.
            return null;
        }

        // Only the first result is used; the order of the service's results decides which address
        // that is.
        if(addresses.size() > 0){
            return addresses.get(0).toString();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String text) {
        super.onPostExecute(text);

        if(listener == null) {
            return;
        }

        if(text == null || text.isEmpty()){
            listener.onLocationResult(Application.getInstance().getContext().getString(R.string.text_error_find_location));
        } else {
            listener.onLocationResult(text);
        }

    }

    public interface ResultListener {
        void onLocationResult(String address);
    }

}
