/*
 * Reuses the Assignment screen for notes: the notes endpoints with the value "2", the title
 * "Notes", and no answer box or submit button.
 */
package garnelor.edukeda.com.Activity;

import android.os.Bundle;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Util.Api;

import retrofit2.Call;

/**
 * The institute's notes, from its dashboard: its subjects, then a subject's notes with their PDFs.
 */
public class Nots extends Assignment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which binds title and has already started the request through
        // the overridden subjects().
        title.setText("Notes");
    }

    @Override
    public Call<Home_Model> subjects(Api api) {
        return api.get_subjectlist_notes(sp.getString("id", ""), getIntent().getStringExtra("institute_code"),
                sp.getString("standard_id", ""), "2");
    }

    @Override
    public Call<Home_Model> items(Api api, String sub_id) {
        return api.getnotes(sp.getString("id", ""), sp.getString("standard_id", ""), sub_id, "2",
                getIntent().getStringExtra("institute_code"));
    }

    @Override
    public boolean answers() {
        // Hides both the answer box and the submit button in every row.
        return false;
    }
}
