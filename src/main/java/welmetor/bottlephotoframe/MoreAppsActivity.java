/*
 * Fetches a JSON list of promoted apps from a web API on a background thread and shows it in a
 * list; a tap opens the entry's store link. AppsTask fills actorsList on the worker thread, and
 * onPostExecute then attaches the adapter on the main thread, so rows and taps appear only after
 * loading ends. After a failure, the list holds the entries added before the failure.
 */
package welmetor.bottlephotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Opened by back on the start screen: the promoted apps of the web API, each with its logo,
 * banner, name and description; a tap opens the app's store page, back leaves the app.
 */
public class MoreAppsActivity extends AppCompatActivity {

    /**
     * Fetched once each time the screen is created.
     */
    private String url = "http://www.photoframes.example/admin/Api";
    ListView listView;
    /**
     * The same list backs the adapter and the click handler, so a tapped position indexes the
     * entry shown in that row.
     */
    ArrayList<Actors1> actorsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);
        listView = findViewById(R.id.moreapps);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The link opens with ACTION_VIEW; the toast covers a device with no app that
                    // can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actorsList.get(position).getlink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MoreAppsActivity.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request runs on AsyncTask's background thread, since Android does not allow network
        // access on the main thread.
        new AppsTask().execute(url);
    }

    class AppsTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                HttpResponse response = new DefaultHttpClient().execute(new HttpGet(strings[0]));
                // Any status other than 200 ends the task before parsing.
                if (response.getStatusLine().getStatusCode() != 200) {
                    return false;
                }
                // The body must be an object holding an "attend" array. getString throws
                // JSONException when a name, link or image is missing, which ends the loop, while
                // optString gives an empty string for a missing banner or description.
                JSONArray jarray = new JSONObject(EntityUtils.toString(response.getEntity())).getJSONArray("attend");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject app = jarray.getJSONObject(i);
                    Actors1 al = new Actors1();
                    al.setName(app.getString("at_app_name"));
                    al.setlink(app.getString("at_store_link"));
                    al.setImage(app.getString("at_attachment"));
                    al.setBannerimage(app.optString("at_banner"));
                    al.setdescription(app.optString("at_description"));
                    // skip this app itself
                    if (!al.getName().equals(getResources().getString(R.string.app_name))) {
                        actorsList.add(al);
                    }
                }
                // Reached only when every entry parsed.
                return true;
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The adapter is set whatever the result, so a failed load shows a partial or empty
            // list.
            listView.setAdapter(new ActorAdapter1(MoreAppsActivity.this, R.layout.moreapps_item, actorsList));
        }
    }
}
