package org.n.account.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import bolts.Task;

import com.ads.sdk.MiscUtils;
import com.ads.sdk.LoginUtils;

import java.io.File;

import org.n.account.ui.R;
import org.n.account.ui.component.cropview.CropImageSaver;
import org.n.account.ui.component.cropview.CropView;

/**
 * Crops the image given as the intent data and returns a file Uri to the cropped JPEG as the
 * result data with RESULT_OK; cancel finishes with no result set.
 */
public class CropPhotoActivity extends SDKActivity implements View.OnClickListener {


    private TextView cancelTextView;
    private TextView doneTextView;
    private CropView cropView;
    private Uri imageUri;
    /**
     * Read from the "crop_shape" extra: 0 gives a circular crop area, any other value a
     * rectangular one.
     */
    int cropShape = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_crop_photo);
    }

    @Override
    public void parseIntent(Intent intent) {
        imageUri = intent.getData();
        cropShape = intent.getIntExtra("crop_shape", 0);
    }

    @Override
    public void initViews() {
        cropView = (CropView) LoginUtils.findView(this, R.id.crop_view);
        cancelTextView = (TextView) LoginUtils.findView(this, R.id.crop_cancel_tv);
        doneTextView = (TextView) LoginUtils.findView(this, R.id.crop_done_tv);
        doneTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (cropShape == 0) {
            // The crop size is given in dp and turned into pixels, so a 120dp circle covers more
            // pixels on denser screens.
            cropView.load(imageUri).circle(MiscUtils.dpToPx(this, 120.0f)).setup(this);
        } else {
            cropView.load(imageUri).rectangle(MiscUtils.dpToPx(this, 250.0f)).setup(this);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.crop_done_tv) {
            showLoading("");
            // Encoding and writing the JPEG runs off the UI thread; the loading dialog stays up
            // until the UI-thread part dismisses it.
            Task.BACKGROUND_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    // The file name is fixed, so each crop overwrites the previous cropped.jpg in
                    // the image directory.
                    final Uri outputUri = Uri.fromFile(new File(MiscUtils.getPhotoDir(CropPhotoActivity.this), "cropped.jpg"));
                    CropImageSaver.save(CropPhotoActivity.this, outputUri, cropView.getOutput(), 90);
                    // Result and finish go back to the UI thread because they touch the activity
                    // and the dialog.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            Intent intent = new Intent();
                            intent.setData(outputUri);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            });
        } else if (v.getId() == R.id.crop_cancel_tv) {
            finish();
        }
    }
}
