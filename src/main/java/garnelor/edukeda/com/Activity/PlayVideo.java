/*
 * Plays the address in the "video_id" extra in a VideoView with the standard media controls,
 * starting at once, in a window marked secure.
 */
package garnelor.edukeda.com.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import garnelor.edukeda.com.R;

/**
 * Plays a video that is not a YouTube video: its address comes as "video_id".
 */
public class PlayVideo extends AppCompatActivity {

    VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        video = findViewById(R.id.video);
        video.setMediaController(new MediaController(this));
        // The extra is parsed as a URI just as given, so it must hold a full address the player
        // can open.
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("video_id")));
        video.start();
    }
}
