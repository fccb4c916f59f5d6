/*
 * Stand-in for the QR scanner activity of QRCodeScanner (com.blikoon.qrcodescanner), which no registry here
 * serves. It stands in for the camera: instead of a camera frame it reads the picture qrcode.png in the app's
 * external files folder (Context.getExternalFilesDir(null)) and decodes the QR code in it with zxing.
 * It answers RESULT_OK with the code's text under the library's result key, or, when there is no picture or no
 * code in it, RESULT_CANCELED with a message under the library's decoding-error key.
 */
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class QrCodeActivity extends Activity {
    private static final String GOT_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";
    private static final String ERROR_DECODING_IMAGE = "com.blikoon.qrcodescanner.error_decoding_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File picture = new File(getExternalFilesDir(null), "qrcode.png");
        String text = decode(read(picture));
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(GOT_RESULT, text));
        } else {
            setResult(RESULT_CANCELED, new Intent().putExtra(ERROR_DECODING_IMAGE, "No QR code found in " + picture));
        }
        finish();
    }

    /** The picture, read from a stream (decodeFile fails in Robolectric's NATIVE graphics mode); null when there is none. */
    private static Bitmap read(File picture) {
        try (FileInputStream in = new FileInputStream(picture)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
