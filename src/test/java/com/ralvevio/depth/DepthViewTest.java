package com.ralvevio.depth;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE mode makes drawing really paint the bitmap. The pixel count below depends on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepthViewTest {

    /**
     * This builds one depth point, with the price on x and the amount on y.
     */
    private static DepthData.DepthItem item(float price, float amount) {
        DepthData.DepthItem i = new DepthData.DepthItem();
        i.setxData(price);
        i.setyData(amount);
        return i;
    }

    @Test
    public void bidsAndAsksAreLaidOutAndDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DepthView view = new DepthView(activity);
        view.setBuySellLineColor(Color.GREEN, Color.RED);
        List<DepthData.DepthItem> bids = new ArrayList<>();
        // Bids fall from 99 and asks rise from 101, so the two sides leave a gap between 99 and
        // 101.
        bids.add(item(99f, 3f));
        bids.add(item(98f, 5f));
        bids.add(item(97f, 9f));
        List<DepthData.DepthItem> asks = new ArrayList<>();
        asks.add(item(101f, 2f));
        asks.add(item(102f, 6f));
        asks.add(item(103f, 8f));
        view.setData(bids, asks);

        // EXACTLY fixes the view at 400 by 300, whatever size it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        assertEquals(400, view.getWidth());

        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int drawn = 0;
        // Every second pixel is sampled, 200 by 150 = 30000 checks. A new ARGB_8888 bitmap is
        // fully transparent (0), so any nonzero pixel was drawn by the view.
        for (int x = 0; x < 400; x += 2) {
            for (int y = 0; y < 300; y += 2) {
                if (bitmap.getPixel(x, y) != 0) drawn++;
            }
        }
        assertNotEquals(0, drawn);
    }
}
