/*
 * Lists every edu corner in an ExpandableHeightGridView, with a search box that filters the shown
 * items. onResume calls getCorner, which replaces arrayList_corner and the adapter with what the
 * server returns. The search listener reads the adapter field, so filtering only works after a
 * reply has arrived. Each later resume rebuilds the adapter from the full reply.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import garnelor.edukeda.com.Adapter.Edu_corner_list_Adapter;
import garnelor.edukeda.com.Model.Corners_Model;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Edu_corner_list_Activity extends AppCompatActivity
{
    ExpandableHeightGridView rViewLibrary2;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Edu_corner_list_Adapter adapter;
    TextView title;
    SearchView search;
    /**
     * Starts empty, then is replaced wholesale by the reply's list, and that same list object is
     * handed to the adapter.
     */
    ArrayList<Corners_Model> arrayList_corner=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_corner_list);

        // Marks the window secure so it cannot be captured in screenshots or recent-apps
        // thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        rViewLibrary2 = findViewById(R.id.rViewLibrary2);
        title = findViewById(R.id.title);
        search = findViewById(R.id.search);

        // The preferences hold the user id that getCorner sends; the editor is created but nothing
        // here writes to it.
        sp = PreferenceManager.getDefaultSharedPreferences(Edu_corner_list_Activity.this);
        ed = sp.edit();
        title.setText(getIntent().getStringExtra("title"));

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s)
            {
                // Only non-null text is passed to the adapter's filter, once the first reply has built it.
                if (s!=null && adapter!=null)
                {
                    adapter.filter(s);
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the grid current when the user returns, at the cost of
        // a new network call and a new adapter each time.
        getCorner();
    }

    public void getCorner()
    {

        RS_Application.preExecute(Edu_corner_list_Activity.this);
        // A new Retrofit client is built for each call, using the comman_url resource as base URL
        // and Gson to parse JSON.
        Api api = new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        // The same endpoint Edu_corner_play_Activity uses for its related list; an empty string is
        // sent when no "id" is stored.
        api.get_corner_alldata(sp.getString("id", "")).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response)
            {
                // A null body, which Retrofit gives for non-2xx replies, goes through onFailure so
                // the progress opened by preExecute is still closed.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                arrayList_corner=response.body().getEdukeeda_corners();
                // The adapter field is assigned before setAdapter, so search typed from now on
                // filters this list.
                adapter = new Edu_corner_list_Adapter(Edu_corner_list_Activity.this, arrayList_corner);
                rViewLibrary2.setAdapter(adapter);
                rViewLibrary2.setExpanded(true);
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
