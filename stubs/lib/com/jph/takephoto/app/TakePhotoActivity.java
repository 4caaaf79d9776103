// Stand-in for TakePhoto 4.x (camera and gallery are a device; not served by any registry): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * An Activity whose TakePhoto stands in for the camera and the gallery: each capture or pick writes a small
 * real PNG into the app's cache dir and reports it to takeSuccess (posted, as a picker's result arrives later).
 */
public class TakePhotoActivity extends Activity {

    private static int sCount;
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new DeviceTakePhoto();
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }

    private class DeviceTakePhoto implements TakePhoto {

        private boolean compress;

        @Override
        public void onPickFromCapture(Uri outPutUri) {
            // The outPutUri is ignored here, unlike TakePhoto, whose camera writes the shot to
            // that Uri; the picture is generated into the cache dir instead. The WithCrop variants
            // below likewise ignore their CropOptions and crop nothing.
            deliver(1);
        }

        @Override
        public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
            deliver(1);
        }

        @Override
        public void onPickFromGallery() {
            deliver(1);
        }

        @Override
        public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
            deliver(1);
        }

        /** The stand-in gallery picks as many pictures as allowed. */
        @Override
        public void onPickMultiple(int limit) {
            // TakePhoto lets the user pick any number up to limit; here exactly limit pictures are
            // always delivered, and one even when limit is zero or negative.
            deliver(Math.max(1, limit));
        }

        @Override
        public void setTakePhotoOptions(TakePhotoOptions options) {
        }

        @Override
        public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
            // In this stub, showCompressDialog is ignored, so no progress dialog ever shows, and
            // nothing is compressed. The flag only decides whether each TImage gets the file path
            // or null, and no original path is kept either way.
            compress = config != null;
        }

        private void deliver(int count) {
            final ArrayList<TImage> images = new ArrayList<>();
            String error = null;
            try {
                for (int i = 0; i < count; i++) {
                    String path = writePicture();
                    images.add(new TImage(compress ? path : null));
                }
            } catch (IOException e) {
                error = e.toString();
            }
            final TResult result = new TResult(images);
            final String msg = error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (msg == null) {
                        takeSuccess(result);
                    } else {
                        takeFail(result, msg);
                    }
                }
            });
        }

        /** A 24x24 PNG of one colour, a different colour for each picture. */
        private String writePicture() throws IOException {
            int n = ++sCount;
            File file = new File(getCacheDir(), "takephoto_" + System.currentTimeMillis() + "_" + n + ".png");
            int size = 24;
            byte[] rgb = {(byte) (60 * n), (byte) (120 + 40 * n), (byte) (200 - 30 * n)};
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            DeflaterOutputStream rows = new DeflaterOutputStream(deflated);
            for (int y = 0; y < size; y++) {
                rows.write(0);
                for (int x = 0; x < size; x++) {
                    rows.write(rgb);
                }
            }
            rows.close();
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerOut = new DataOutputStream(header);
            headerOut.writeInt(size);
            headerOut.writeInt(size);
            headerOut.write(new byte[]{8, 2, 0, 0, 0});
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                chunk(out, "IHDR", header.toByteArray());
                chunk(out, "IDAT", deflated.toByteArray());
                chunk(out, "IEND", new byte[0]);
            }
            return file.getAbsolutePath();
        }

        private void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
            CRC32 crc = new CRC32();
            crc.update(type.getBytes("US-ASCII"));
            crc.update(data);
            out.writeInt(data.length);
            out.writeBytes(type);
            out.write(data);
            out.writeInt((int) crc.getValue());
        }
    }
}
