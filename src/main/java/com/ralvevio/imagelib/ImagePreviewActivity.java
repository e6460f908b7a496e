package com.ralvevio.imagelib;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.bhex.app.R;
import io.bhex.baselib.network.HttpUtils;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The full-screen preview that ImagePreview opens: one image at a time (fling sideways for the
 * others), double tap to zoom, with the close and save buttons and the indicator it asks for.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    /**
     * Settings are read from the shared instance at each use rather than copied, so changes made
     * while the activity is open take effect.
     */
    private final ImagePreview preview = ImagePreview.getInstance();
    private ImageView imageView;
    private TextView indicator;
    private int index;
    private int scaleStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(preview.showIndicator ? View.VISIBLE : View.GONE);
        // Added after the image so that it is drawn above it. The buttons are added later still
        // and are drawn on top of both.
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (preview.showCloseButton) {
            addButton(root, preview.closeIconResId, Gravity.TOP | Gravity.START, v -> finish());
        }
        if (preview.showDownButton) {
            addButton(root, preview.downIconResId, Gravity.TOP | Gravity.END, v -> save());
        }
        setContentView(root);

        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to the detector.
                // Without it, no tap, double tap or fling is seen.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (preview.enableClickClose) {
                    finish();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Wraps round to the first level after the last. show() resets the step to 0 for
                // each image.
                scaleStep = (scaleStep + 1) % preview.scaleLevels.length;
                float scale = preview.scaleLevels[scaleStep];
                // Scales the view itself around its pivot, not the bitmap inside it.
                imageView.animate().scaleX(scale).scaleY(scale).setDuration(preview.zoomTransitionDuration);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Fling direction picks the action. A mostly sideways fling to the left (vx < 0)
                // goes to the next image and one to the right to the previous. show() ignores
                // indexes past either end, so the list does not wrap.
                if (Math.abs(vx) > Math.abs(vy)) {
                    show(index + (vx < 0 ? 1 : -1));
                } else if (vy > 0 && preview.enableDragClose) {
                    finish();
                }
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        show(preview.index);
    }

    private void addButton(FrameLayout root, int icon, int gravity, View.OnClickListener listener) {
        ImageView button = new ImageView(this);
        button.setImageResource(icon);
        button.setPadding(24, 24, 24, 24);
        button.setOnClickListener(listener);
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, gravity));
    }

    private void show(int newIndex) {
        // Out-of-range indexes are ignored, including a start index the list does not have.
        // Nothing is then loaded and the indicator stays blank.
        if (newIndex < 0 || newIndex >= preview.imageInfoList.size()) {
            return;
        }
        index = newIndex;
        // Each image starts unzoomed, matching scaleStep 0.
        scaleStep = 0;
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        indicator.setText((index + 1) + "/" + preview.imageInfoList.size());
        // The thumbnail request is shown until the full-size image arrives.
        Glide.with(this).load(preview.imageInfoList.get(index).getOriginUrl())
                .thumbnail(Glide.with(this).load(preview.imageInfoList.get(index).getThumbnailUrl()))
                .into(imageView);
    }

    /** Saves the image shown into the pictures folder named by ImagePreview. */
    private void save() {
        // The URL and folder are read on the UI thread, so a fling during the download does not
        // change which image is saved.
        final String url = preview.imageInfoList.get(index).getOriginUrl();
        final File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), preview.folderName);
        // Network and file work stay off the main thread.
        new Thread(() -> {
            boolean saved = false;
            // IOException, or IllegalArgumentException from a URL OkHttp cannot parse, leaves
            // saved false and shows the failure toast.
            try (Response response = HttpUtils.getInstance().getHttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                // A missing folder is created. If it can't be created, that counts as a failed
                // save.
                if (response.isSuccessful() && response.body() != null && (dir.isDirectory() || dir.mkdirs())) {
                    // Named by the current time in ms and always given .jpg. The downloaded bytes
                    // are written unchanged.
                    try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
                        out.write(response.body().bytes());
                        saved = true;
                    }
                }
            } catch (IOException | IllegalArgumentException ignored) {
            }
            final boolean done = saved;
            // Toasts must be shown on the UI thread.
            runOnUiThread(() -> Toast.makeText(this, done ? R.string.string_otc_image_saved
                    : R.string.string_otc_image_save_failed, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
