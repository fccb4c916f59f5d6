/*
 * Shows a quiz's intro screen from values passed in by the caller: the label, time and question
 * count come straight from intent extras. Tapping the card opens Quiz, copying title_id, title,
 * image, user_type, institute_code, point, time and Quiz_taken from this screen's intent. This
 * screen is not finished, so Back from Quiz returns to it.
 */
package garnelor.edukeda.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.R;
import garnelor.edukeda.com.Util.ExpandableHeightGridView;

public class Quiz_Screen extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ExpandableHeightGridView recyclerView;
    CardView card;
    TextView time,qution,txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz__screen);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        recyclerView=findViewById(R.id.rViewCar);
        card=findViewById(R.id.card);
        time=findViewById(R.id.time);
        qution=findViewById(R.id.qution);
        txt=findViewById(R.id.txt);
        // A missing extra gives null, which a TextView shows as empty text.
        txt.setText(getIntent().getStringExtra("txt"));
        time.setText(getIntent().getStringExtra("time"));
        qution.setText(getIntent().getStringExtra("total_que"));

        // The card shrinks to 0.89 of its size while pressed.
        PushDownAnim.setPushDownAnimTo(card)
                .setScale(PushDownAnim.MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Extras are copied one by one, so any key not listed here, such as txt or
                        // total_que, does not reach Quiz.
                        Intent intent=new Intent(Quiz_Screen.this,Quiz.class);
                        intent.putExtra("title_id",getIntent().getStringExtra("title_id"));
                        intent.putExtra("title",getIntent().getStringExtra("title"));
                        intent.putExtra("image",getIntent().getStringExtra("image"));
                        intent.putExtra("user_type",getIntent().getStringExtra("user_type"));
                        intent.putExtra("institute_code",getIntent().getStringExtra("institute_code"));
                        intent.putExtra("point",getIntent().getStringExtra("point"));
                        intent.putExtra("time",getIntent().getStringExtra("time"));
                        intent.putExtra("Quiz_taken",getIntent().getStringExtra("Quiz_taken"));
                        intent.putExtra("user_type",getIntent().getStringExtra("user_type"));
                        startActivity(intent);


                    }
                });


    }
}
