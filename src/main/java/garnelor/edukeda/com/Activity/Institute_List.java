/*
 * Lists the institutes for the stored user "id" and "standard_id" in an expanding grid.
 * getInstitute_list runs on every onResume, including the first after onCreate, and on each
 * swipe-to-refresh. An empty result shows the data_not_found image instead. Both callbacks stop
 * the swipe spinner and hide RS_Application's progress.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import garnelor.edukeda.com.Adapter.institute_List_Adapter;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Institute_Model;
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

public class Institute_List extends AppCompatActivity {

    ExpandableHeightGridView institute_list;
    ImageView img,data_not_found;
    SwipeRefreshLayout swif;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ArrayList<Institute_Model> institutes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute__list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(Institute_List.this);
        ed = sp.edit();
        img = findViewById(R.id.img);
        swif = findViewById(R.id.swif);
        institute_list = findViewById(R.id.online_material_list);
        data_not_found = findViewById(R.id.data_not_found);

            // The header always uses the fixed drawable bg14, with its padding removed.
            img.setImageDrawable(getResources().getDrawable(R.drawable.bg14));
            img.setPadding(0, 0, 0, 0);

        swif.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A swipe also shows the RS_Application progress, because getInstitute_list calls
                // preExecute.
                getInstitute_list();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume follows onCreate, so this is where the first load happens. Returning from
        // another screen, such as the institute login, reloads the list.
        getInstitute_list();
    }
    public void getInstitute_list() {
        RS_Application.preExecute(Institute_List.this);
        Retrofit rest = new Retrofit.Builder()
            .baseUrl(getString(R.string.comman_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    Api api = rest.create(Api.class);
        // Missing preference values are sent as empty strings.
        api.get_Institute_List(sp.getString("id",""),sp.getString("standard_id","")).enqueue(new Callback<Home_Model>() {
        @Override
        public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // A null body, including any non-2xx response, goes to onFailure. That clears the
                // spinner and progress without touching the list.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                institutes = response.body().getInstitute();

              // On an empty result only the placeholder is shown. The adapter is not replaced, so
              // items from an earlier load remain in the grid.
              if(institutes.size()==0){
                    data_not_found.setVisibility(View.VISIBLE);
                }else{
                    data_not_found.setVisibility(View.GONE);
                    try {
                        institute_list.setAdapter(new institute_List_Adapter(Institute_List.this,institutes));
                        institute_list.setExpanded(true);
                    }catch (Exception e){}
                }
                swif.setRefreshing(false);
                RS_Application.postExecute();
        }

        @Override
        public void onFailure(Call<Home_Model> call, Throwable t) {
            swif.setRefreshing(false);
            RS_Application.postExecute();

        }
    });
}
}
