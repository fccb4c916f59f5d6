/*
 * Lists the subjects for the intent's institute code, then the items of one subject. Each item
 * shows its PDFs and, when answers() is true, an answer box whose text is sent to the server. The
 * flow is onCreate → getSubjects → getItems for the first subject, and a tap on a subject tab
 * calls getItems again to replace the item list. Subclasses override subjects, items and answers
 * to change the requests and hide the answer box. Requests read the user's "id" and "standard_id"
 * from default shared preferences and show the RS_Application progress until a response or failure
 * arrives.
 */
package garnelor.edukeda.com.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Adapter.Pdf1_Adapter;
import garnelor.edukeda.com.Model.E_library_Model;
import garnelor.edukeda.com.Model.Home_Model;
import garnelor.edukeda.com.Model.Subject_Model;
import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.Api;
import garnelor.edukeda.com.Util.RS_Application;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The public assignments of an institute (from the learning centre): its subjects, a subject's
 * assignments with their PDFs, and the student's answer sent for one. Assignment_private and Nots
 * show the institute's own assignments and notes the same way.
 */
public class Assignment extends AppCompatActivity {

    /**
     * Default shared preferences; subjects(), items() and upload() read "id" and "standard_id"
     * from it, so it must be set before getSubjects runs.
     */
    SharedPreferences sp;
    /**
     * subject holds one tab per subject; list holds the items of the chosen subject.
     */
    RecyclerView subject, list;
    /**
     * Shown when there are no subjects, or when the chosen subject has no items.
     */
    ImageView data_not_found;
    /**
     * Not set here; Nots sets its text after this onCreate returns.
     */
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Assigned before getSubjects, because subjects() reads it.
        sp = PreferenceManager.getDefaultSharedPreferences(this);

        title = findViewById(R.id.title);
        subject = findViewById(R.id.subject);
        list = findViewById(R.id.list);
        data_not_found = findViewById(R.id.data_not_found);

        // Runs last, so every view field is bound before a response can arrive.
        getSubjects();
    }

    /**
     * Builds the subject-list request from the stored user id, the intent's institute code, the
     * stored standard id and the literal "1". Missing preferences are sent as empty strings.
     * Subclasses replace both the endpoint and the literal.
     */
    public Call<Home_Model> subjects(Api api) {
        return api.get_ssubjectlist_assignment(sp.getString("id", ""), getIntent().getStringExtra("institute_code"),
                sp.getString("standard_id", ""), "1");
    }

    /**
     * Request for one subject's items; unlike subjects(), the institute code comes last here.
     */
    public Call<Home_Model> items(Api api, String sub_id) {
        return api.getAssignment(sp.getString("id", ""), sp.getString("standard_id", ""), sub_id, "1",
                getIntent().getStringExtra("institute_code"));
    }

    /** Whether the student sends an answer for each item. */
    public boolean answers() {
        return true;
    }

    /**
     * Builds a fresh Retrofit client on every call, with the base URL from the comman_url string
     * resource and Gson conversion.
     */
    public Api api() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.comman_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    public void getSubjects() {
        RS_Application.preExecute(this);
        subjects(api()).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                // An empty body is handed to onFailure, so the progress indicator is still
                // dismissed and nothing else changes.
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                RS_Application.postExecute();
                ArrayList<Subject_Model> subjects = response.body().getSubject();
                subject.setAdapter(new Subject_Tab_Adapter(subjects));
                // With no subjects, only the not-found image is shown. Otherwise the first
                // subject's items load at once, so the screen fills without a tap.
                if (subjects.size() == 0) {
                    data_not_found.setVisibility(View.VISIBLE);
                } else {
                    getItems(subjects.get(0).getId());
                }
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Replaces the item list with the given subject's items. It runs for the first subject and
     * again on each tab tap, each time with a new request.
     */
    public void getItems(String sub_id) {
        RS_Application.preExecute(this);
        items(api(), sub_id).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                RS_Application.postExecute();
                ArrayList<E_library_Model> items = response.body().getAll_data();
                list.setAdapter(new Item_Adapter(items));
                // Also hides the image again when a later subject has items after an empty one had
                // shown it.
                data_not_found.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * Sends the typed answer text for one assignment as the pdf argument, with the institute code
     * and user id. A success field of "1", in any case, shows "Answer submitted"; any other value
     * asks the user to try again.
     */
    public void upload(String assignment_id, String pdf) {
        RS_Application.preExecute(this);
        api().get_upload_assignment(getIntent().getStringExtra("institute_code"), sp.getString("id", ""),
                assignment_id, pdf).enqueue(new Callback<Home_Model>() {
            @Override
            public void onResponse(Call<Home_Model> call, Response<Home_Model> response) {
                if (response.body() == null) { onFailure(call, new Throwable(response.message())); return; }
                RS_Application.postExecute();
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    Toast.makeText(Assignment.this, "Answer submitted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Assignment.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Home_Model> call, Throwable t) {
                RS_Application.postExecute();
            }
        });
    }

    /**
     * One tab per subject, bound to the list from the latest subject response.
     */
    class Subject_Tab_Adapter extends RecyclerView.Adapter<Subject_Tab_Adapter.ViewHolder> {
        final ArrayList<Subject_Model> items;

        Subject_Tab_Adapter(ArrayList<Subject_Model> items) {
            this.items = items;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt;

            ViewHolder(View itemView) {
                super(itemView);
                txt = itemView.findViewById(R.id.txt);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.txt.setText(items.get(position).getSubject());
            // The tab scales to 0.89 while pressed; a click reloads the items of the subject at
            // this position.
            PushDownAnim.setPushDownAnimTo(holder.txt).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getItems(items.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * One row per item: title, HTML description, creation text, its PDFs and, when answers()
     * allows, an answer box and submit button.
     */
    class Item_Adapter extends RecyclerView.Adapter<Item_Adapter.ViewHolder> {
        final ArrayList<E_library_Model> items;

        Item_Adapter(ArrayList<E_library_Model> items) {
            this.items = items;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt, txt1, txt2, submit;
            RecyclerView pdf;
            EditText answer;

            ViewHolder(View itemView) {
                super(itemView);
                txt = itemView.findViewById(R.id.txt);
                txt1 = itemView.findViewById(R.id.txt1);
                txt2 = itemView.findViewById(R.id.txt2);
                pdf = itemView.findViewById(R.id.pdf);
                answer = itemView.findViewById(R.id.answer);
                submit = itemView.findViewById(R.id.submit);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assignment, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            E_library_Model item = items.get(position);
            holder.txt.setText(item.getTitle());
            // Html.fromHtml renders the description's markup as styled text instead of raw tags.
            holder.txt1.setText(Html.fromHtml(item.getDescription()));
            holder.txt2.setText(item.getCreated());
            // A nested list shows this item's PDFs through Pdf1_Adapter.
            holder.pdf.setAdapter(new Pdf1_Adapter(Assignment.this, item.getPdf()));
            // Set on every bind because rows are recycled; when answers() is false, both the box
            // and the button are gone.
            holder.answer.setVisibility(answers() ? View.VISIBLE : View.GONE);
            holder.submit.setVisibility(answers() ? View.VISIBLE : View.GONE);
            PushDownAnim.setPushDownAnimTo(holder.submit).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The answer is read at tap time, so whatever is in this row's box at that
                    // moment is what gets sent.
                    upload(item.getId(), holder.answer.getText().toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
