/*
 * Shows the user's continue-watching corner videos in a two-column grid, with a search box that
 * narrows the grid. onCreate binds the views and attaches the search listener. onResume calls
 * getCorner each time the screen comes to the front, and getCorner builds a new adapter from a
 * fresh server reply. The search listener works through whichever adapter the latest reply
 * created, so there is nothing to filter until the first reply arrives.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garnelor.edukeda.com.Adapter.edu_corner_continue_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Edu_corner_continue_list_Activity extends AppCompatActivity
{
    RecyclerView rViewLibrary1;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    edu_corner_continue_Adapter adapter;
    TextView title;
    SearchView search;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);

        // FLAG_SECURE stops screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        rViewLibrary1 = findViewById(R.id.rViewLibrary1);
        title = findViewById(R.id.title);
        search = findViewById(R.id.search);
        // The grid has two columns, so items fill left then right on each row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(Edu_corner_continue_list_Activity.this, 2);
        rViewLibrary1.setLayoutManager(mLayoutManager);
        sp = PreferenceManager.getDefaultSharedPreferences(Edu_corner_continue_list_Activity.this);
        ed = sp.edit();
        title.setText(getIntent().getStringExtra("title"));
        title.setPadding(0, 0, 0, 20);

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                    // Before the first reply, adapter is still null and filter throws; the empty
                    // catch swallows that, so typing before the list loads has no effect.
                    try {
                        adapter.filter(s);
                    }
                    catch (Exception e)
                    {}

                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back to this screen refetches the
        // list and replaces the adapter; any query still in the search box is not applied again.
        getCorner();
    }

    public void getCorner()
    {

        // preExecute and postExecute bracket the request, and every path through the callback
        // below reaches postExecute.
        RS_Application.preExecute(Edu_corner_continue_list_Activity.this);
        // A new Retrofit client is built for each call, using the comman_url string resource as
        // base URL and Gson to parse JSON.
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // The user id is read from default preferences under "id"; an empty string is sent when
        // none is stored.
        api.all_continue_cornervideo(sp.getString("id", "")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response)
            {
                // Retrofit leaves body null for non-2xx replies, so those are passed to onFailure,
                // which still ends the progress.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                adapter = new edu_corner_continue_Adapter(Edu_corner_continue_list_Activity.this, response.body().getContinue_video());
                rViewLibrary1.setAdapter(adapter);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t)
            {
                RS_Application.postExecute();
            }
        });
    }
}
