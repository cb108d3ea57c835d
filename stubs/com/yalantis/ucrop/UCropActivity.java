/*
 * Stand-in for the crop library's screen com.yalantis.ucrop.UCropActivity (not served): shows the
 * source image and a Crop button that cuts the centre of the image to the aspect ratio, writes it
 * to the destination file as a JPEG and returns RESULT_OK with the output.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        layout.addView(crop, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);
        try {
            Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(input);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(input);
            source = BitmapFactory.decodeStream(in, null, options);
            in.close();
            image.setImageBitmap(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cropAndFinish() {
        try {
            Intent intent = getIntent();
            // The crop frame is fixed at the image centre and sized from the given ratio; the
            // library lets the user move and zoom the image under the frame before cropping.
            float ratio = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, source.getWidth())
                    / intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, source.getHeight());
            int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
            int height = Math.min(source.getHeight(), Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            OutputStream out = new FileOutputStream(output.getPath());
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the screen finishes with no result set, so the caller sees
        // RESULT_CANCELED, unlike the library, which returns UCrop.RESULT_ERROR with the error
        // attached.
        finish();
    }
}
