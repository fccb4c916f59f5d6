/*
 * Shows the user's continue-watching videos in a searchable two-column grid, opened from the
 * continue button on the favourites screen. onCreate binds the views, sets the header from the
 * "title" extra and attaches the search listener; onResume calls getData, which fetches the list
 * by the stored user id and installs a new adapter. The search box filters whatever adapter is
 * current on each text change, so typing has no effect until a first response has arrived.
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

import garnelor.edukeda.com.Adapter.Favourite_Video_continue_watching_Adapter;
import garnelor.edukeda.com.Model.Video_data_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Favourite_Continue_List_Activity extends AppCompatActivity {

    SharedPreferences  sp;
    SharedPreferences.Editor ed;
    /**
     * Stays null until the first successful response, which is why the search listener checks it.
     */
    Favourite_Video_continue_watching_Adapter adapter;
    RecyclerView rViewLibrary1;
    TextView title;
    SearchView search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        // Keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        sp= PreferenceManager.getDefaultSharedPreferences(this);
        ed=sp.edit();

        rViewLibrary1=findViewById(R.id.rViewLibrary1) ;
        title=findViewById(R.id.title) ;
        search=findViewById(R.id.search) ;

        // Two columns: items 0 and 1 share the first row, 2 and 3 the second.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        rViewLibrary1.setLayoutManager(layoutManager);
        title.setText(getIntent().getStringExtra("title"));
        // setPadding works in pixels and replaces all four sides, so the header gets 20 px below
        // and none elsewhere.
        title.setPadding(0,0,0,20);

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened keystroke by keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Both checks are needed: input before the first load would otherwise reach a null
                // adapter.
                if (s!=null && adapter!=null){
                    adapter.filter(s);
                }
                return false;
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh fetch on every resume rebuilds the grid with current data.
        getData();
    }

    public void getData()
    {
        RS_Application.preExecute(Favourite_Continue_List_Activity.this);
        Retrofit retrofit=new Retrofit.Builder().baseUrl(getString(R.string.comman_url)).addConverterFactory(GsonConverterFactory.create()).build();

        Api api=retrofit.create(Api.class);

        api.all_continue_subVideo(sp.getString("id","")).enqueue(new Callback<Video_data_Model>() {
            @Override
            public void onResponse(Call<Video_data_Model> call, Response<Video_data_Model> response) {
                // A null body goes through onFailure so postExecute runs and the adapter is left
                // as it was.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }

                // Each successful load swaps in a new adapter, and later filtering acts on this
                // one.
                adapter=new Favourite_Video_continue_watching_Adapter(Favourite_Continue_List_Activity.this, response.body().getContinue_video());
                rViewLibrary1.setAdapter(adapter);
                RS_Application.postExecute();
            }

            @Override
            public void onFailure(Call<Video_data_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });

    }

}
