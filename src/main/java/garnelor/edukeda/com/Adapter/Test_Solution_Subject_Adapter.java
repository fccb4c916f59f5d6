/*
 * Shows a list of test solutions and lets the user open or fetch each solution as a PDF. getView
 * fills a card with the row's session date and session text and paints it in a freshly picked
 * random colour. Tapping the card builds the name "PDF" plus the row's random number and checks
 * for that file under Download/edukeedaa on external storage. If the file is there, a FileProvider
 * URI is passed to a PDF viewer; if not, downalod_file queues a DownloadManager request into that
 * same folder and name. A later tap then finds the finished file and opens it instead of
 * downloading again.
 */
package garnelor.edukeda.com.Adapter;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.thekhaeng.pushdownanim.PushDownAnim;

import garnelor.edukeda.com.Model.TodayTimeline_Model;
import garnelor.edukeda.com.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows are plain views that are inflated only when no recycled view is passed in; the child views
 * are looked up again on every call.
 */
public class Test_Solution_Subject_Adapter extends BaseAdapter {
    private Context context;
    ArrayList<TodayTimeline_Model> items;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Holds the colour most recently picked in getView, so it always reflects the last bound row.
     */
    int colorl;
    /**
     * Overwritten on each tap with the path of the PDF that row maps to.
     */
    File file;
    private DownloadManager downloadManager;
    /**
     * Id that DownloadManager returned for the most recently queued download.
     */
    private long refid;

    public Test_Solution_Subject_Adapter(Context context, ArrayList<TodayTimeline_Model> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the boxed position rather than the model, so callers that need the row data must
     * index items themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_solution_mark, parent, false);
        }
        // The preferences and an editor are fetched again on every bind and stored in fields.
        this.sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.ed = this.sp.edit();
        TextView subject = convertView.findViewById(R.id.subject);
        TextView test = convertView.findViewById(R.id.test);
        CardView rly1 = convertView.findViewById(R.id.rly1);
        // The larger label carries the session date and the smaller one, at 10sp, carries the
        // session text.
        subject.setText(this.items.get(position).getSession_date());
        test.setText(this.items.get(position).getSession());
        test.setTextSize(10.0f);
        // Each channel is in 0..254 because the cast truncates a value below 255, for example 0.5
        // gives 127. A new colour is drawn on every bind, so a row changes colour when it scrolls
        // back into view.
        this.colorl = Color.rgb((int) (Math.random() * 255.0d), (int) (Math.random() * 255.0d), (int) (Math.random() * 255.0d));
        rly1.setCardBackgroundColor(this.colorl);
        subject.setTextColor(this.colorl);
        PushDownAnim.setPushDownAnimTo(rly1).setScale(PushDownAnim.MODE_SCALE, 0.89f).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String pdf_name;
                // The name comes from the row's random number, so a row whose number is 42 maps to
                // "PDF42" and the file PDF42.pdf.
                pdf_name = "PDF" + Test_Solution_Subject_Adapter.this.items.get(position).getRandom_num();

                // Resolves to the external storage root plus Download/edukeedaa/<name>.pdf, the
                // folder downalod_file writes into.
                file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/edukeedaa/"+pdf_name+".pdf");

                try {
                    if (file.exists()) {
                        // open the already downloaded pdf through the FileProvider
                        Uri path = FileProvider.getUriForFile(context,
                                "garnelor.edukeda.com.provider", file);
                        // getUriForFile throws IllegalArgumentException if the authority string
                        // does not match a provider configured for the app; the generic catch
                        // below turns that into a toast.
                        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                        pdfOpenintent.setDataAndType(path, "application/pdf");
                        pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The viewer is a separate app, so it needs this grant to read the content
                        // URI.
                        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(pdfOpenintent);
                    } else {

                        // The row's solution value is used as the download URL, and the PDF is not
                        // opened automatically once the download ends.
                        downalod_file(items.get(position).getSolution(), pdf_name, ".pdf");


                    }
                } catch (ActivityNotFoundException e) {
                    // Thrown by startActivity when no installed app handles application/pdf.
                    Toast.makeText(context, "No Viewer Application Found", Toast.LENGTH_SHORT).show();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any other failure is shown as its message; the string concatenation turns a
                    // null message into the text "null".
                    Toast.makeText(context, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        });

        return convertView;
    }

    /**
     * Queues a download of pdfurl and returns at once; the file lands in Download/edukeedaa as
     * pdf_name followed by extension, which must include its own dot, as ".pdf" does. The
     * "Download Start..." toast is shown before the request is built, so it appears even if
     * parsing or queuing then throws.
     */
    public void downalod_file(String pdfurl,String pdf_name,String extension) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Toast.makeText(context, "Download Start...", Toast.LENGTH_LONG).show();
        Uri Download_Uri = Uri.parse(pdfurl);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        // Wi-Fi and mobile data are both allowed, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(pdf_name);
        request.setDescription("Downloading...");
        request.setVisibleInDownloadsUi(true);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/edukeedaa/" + "/" + pdf_name + extension);

        // enqueue only hands the request to the system service; nothing here waits for the
        // download to finish or checks whether it succeeded.
        refid = downloadManager.enqueue(request);
    }
}
