/*
 * Writes an 8 by 6 pixel PNG to a temporary file and loads it into one image view, and a missing
 * file in the same folder into another, with the same placeholder and error drawables. The
 * placeholder must show at once; later the good view must hold a decoded bitmap and the bad view
 * the error drawable.
 */
package com.valrilor.etshop.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class ImageLoaderUtilTest {

    @Test
    public void placeHolderFirstThenThePictureOrTheErrorHolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView good = new ImageView(activity);
        ImageView bad = new ImageView(activity);

        new ImageLoaderUtil().loadImage(activity, new ImageLoader.Builder().imgView(good).url(file)
                .placeHolder(R.drawable.shap_point_red).errorHolder(R.drawable.shap_point_blue).build());
        // This view is given a String path, while the good one is given a File, so both forms of
        // url are exercised.
        new ImageLoaderUtil().loadImage(activity, new ImageLoader.Builder().imgView(bad)
                .url(new File(file.getParent(), "missing.png").getPath())
                .placeHolder(R.drawable.shap_point_red).errorHolder(R.drawable.shap_point_blue).build());
        // Read before the looper has run, so loadImage has to set the placeholder synchronously.
        assertEquals(R.drawable.shap_point_red, shadowOf(good.getDrawable()).getCreatedFromResId());

        // A created-from id of -1 means the drawable did not come from a resource, which here
        // means the decoded picture.
        Wait.until("picture shown", () -> shadowOf(good.getDrawable()).getCreatedFromResId() == -1
                && shadowOf(bad.getDrawable()).getCreatedFromResId() == R.drawable.shap_point_blue);
        // The width of 8 ties the shown bitmap to the written file.
        assertEquals(8, ((BitmapDrawable) good.getDrawable()).getBitmap().getWidth());
    }
}
