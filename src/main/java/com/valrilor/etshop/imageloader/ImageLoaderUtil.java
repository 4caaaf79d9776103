/*
 * Runs each load in two halves. On the caller's thread it tags the view with the source and sets
 * the place holder. A pool thread then decodes the bitmap, crops it for loadCircleImg, and posts
 * the result back to the main thread. The tag links the two halves: the posted half applies its
 * bitmap only if the view still carries the same source object. HTTP fetches share one base
 * OkHttpClient, which is given a fresh cookie jar for each call.
 */
package com.valrilor.etshop.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.http.utils.CookiesManager;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads pictures into ImageViews: the place holder at once, then the picture read on a background
 * thread (over http(s) with the app's session cookies, e.g. for captchas, or from a file), or the
 * error holder when that fails. A view reused meanwhile for another picture keeps the newer one.
 */
public class ImageLoaderUtil {

    /**
     * At most three pictures are read at once, and further loads wait in the pool's queue; the
     * threads are daemon threads, so they don't keep the JVM from exiting.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily in client() under the class lock.
     */
    private static OkHttpClient client;

    public void loadImage(Context context, ImageLoader loader) {
        load(loader, false, 0, 0);
    }

    /** Loads the picture cut to a circle with a border of borderWidth dp in borderColor. */
    public void loadCircleImg(Context context, ImageLoader loader, int borderWidth, int borderColor) {
        // Converts dp to px: 2 dp at density 3.0 gives a 6 px ring, and Math.round handles
        // densities such as 1.5 (3 dp gives 4.5, rounded to 5 px).
        float density = context.getResources().getDisplayMetrics().density;
        load(loader, true, Math.round(borderWidth * density), borderColor);
    }

    private void load(final ImageLoader loader, final boolean circle, final int border, final int borderColor) {
        final ImageView view = loader.getImgView();
        if (view == null) {
            return;
        }
        // The file wins over the url when both are set; the source is null when neither is.
        final Object source = loader.getFile() != null ? loader.getFile() : loader.getUrl();
        // The tag is set before the task starts, so an older load that finishes later finds a
        // different tag and gives up.
        view.setTag(R.id.image_loader_source, source);
        if (loader.getPlaceHolder() != 0) {
            view.setImageResource(loader.getPlaceHolder());
        }
        // With nothing to load, the error holder is shown; if there is no error holder, the place
        // holder (if any) stays.
        if (source == null) {
            showError(view, loader);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Any exception from reading or decoding is caught below and leaves bitmap
                    // null, which shows the error holder.
                    bitmap = decode(source);
                    if (bitmap != null && circle) {
                        bitmap = circle(bitmap, border, borderColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compared by identity: a later load for this view sets a new object, even
                        // an equal string, and this older result is then dropped.
                        if (source != view.getTag(R.id.image_loader_source)) {
                            return;
                        }
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else {
                            showError(view, loader);
                        }
                    }
                });
            }
        });
    }

    private static void showError(ImageView view, ImageLoader loader) {
        if (loader.getErrorHolder() != 0) {
            view.setImageResource(loader.getErrorHolder());
        }
    }

    private static Bitmap decode(Object source) throws Exception {
        // A File is read through its path; any other source is the url string.
        String path = source instanceof File ? ((File) source).getPath() : (String) source;
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            // A path that is not a regular file gives null rather than an exception.
            return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        }
        // execute() blocks, and load only calls decode from a pool thread.
        Response response = client().newCall(new Request.Builder().url(path).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return BitmapFactory.decodeStream(response.body().byteStream());
        } finally {
            // Closing in finally releases the connection even when the reply failed or decoding
            // throws.
            response.close();
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        // a new cookie jar per request (as HttpHelper does), so it reads the current application's cookie store
        return client.newBuilder().cookieJar(new CookiesManager()).build();
    }

    /** The middle square of the bitmap cut to a circle, with a ring of the given width and colour. */
    private static Bitmap circle(Bitmap source, int border, int borderColor) {
        // The side of the largest centred square: a 400×300 bitmap gives a size of 300.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts the source so that its centre lands on the output's centre: for 400×300 the shift
        // is (-50, 0), and the circle drawn at (200, 150) appears at (150, 150).
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r, paint);
        if (border > 0) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(border);
            ring.setColor(borderColor);
            // The stroke is centred on its radius, so r - border/2 keeps the ring inside the
            // picture: with r 150 and border 6, it spans radii 144 to 150.
            canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r - border / 2f, ring);
        }
        return out;
    }
}
