/*
 * Reuses the Assignment screen with its own subject and item endpoints, passing "2" where the
 * parent passes "1"; the answer box stays shown.
 */
package garnelor.edukeda.com.Activity;

import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Util.Api;

import retrofit2.Call;

/**
 * The institute's own assignments, from its dashboard.
 */
public class Assignment_private extends Assignment {

    /**
     * Same arguments as the parent request; only the endpoint and the literal differ.
     */
    @Override
    public Call<Home_Model> subjects(Api api) {
        return api.get_ssubjectlist_assignment_p(sp.getString("id", ""), getIntent().getStringExtra("institute_code"),
                sp.getString("standard_id", ""), "2");
    }

    @Override
    public Call<Home_Model> items(Api api, String sub_id) {
        return api.getAssignment_p(sp.getString("id", ""), sp.getString("standard_id", ""), sub_id, "2",
                getIntent().getStringExtra("institute_code"));
    }
}
