/*
 * Round-trips generated images through InternalCompressUtils. image() writes a solid-blue bitmap
 * of a given size and format to a temporary file, and compress() builds an InternalCompressSource
 * for that path and runs the synchronous compression. Each test then reads the output's header
 * back with decodeBitmapOptions to check width, height and MIME type. The TemporaryFolder rule
 * gives every test fresh files and deletes them afterwards, so names only need to be unique within
 * one test.
 */
package com.ralsavex.module.media.upload.image.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The compression that every chosen image goes through before it is uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InternalCompressUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The bitmap is a single colour, so the file stays small; quality 90 only affects JPEG, and
     * later checks look only at dimensions and format.
     */
    private File image(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /**
     * The boundary is passed to the builder as given, null included; the PNG test passes null and
     * expects the size to stay unchanged.
     */
    private File compress(File file, Float boundary, Bitmap.CompressFormat format) {
        InternalCompressSource source = new InternalCompressSource.Builder()
                .setFilepath(file.getAbsolutePath())
                .setImageSizeBoundary(boundary)
                .setCompressFormat(format)
                .build();
        return InternalCompressUtils.INSTANCE.getCompressedBitmapFileSyc(source);
    }

    @Test
    public void longSideIsScaledToTheBoundaryKeepingTheRatio() throws Exception {
        File out = compress(image("big.jpg", 3000, 1500, Bitmap.CompressFormat.JPEG), 1000f, Bitmap.CompressFormat.JPEG);
        assertNotNull(out);
        BitmapFactory.Options options = InternalMediaUtils.INSTANCE.decodeBitmapOptions(out.getAbsolutePath());
        // 3000x1500 with boundary 1000: the long side 3000 becomes 1000, a factor of 1/3, so the
        // short side 1500 becomes 500.
        assertEquals(1000, options.outWidth);
        assertEquals(500, options.outHeight);
        assertEquals("image/jpeg", options.outMimeType);
    }

    @Test
    public void smallImageKeepsItsSizeAndPngStaysPng() throws Exception {
        File png = image("small.png", 300, 200, Bitmap.CompressFormat.PNG);
        // Confirms the input really is PNG before compressing, so the image/png check afterwards
        // shows the format was kept.
        assertTrue(InternalMediaUtils.INSTANCE.isPNG(png.getAbsolutePath()));
        File out = compress(png, null, Bitmap.CompressFormat.PNG);
        BitmapFactory.Options options = InternalMediaUtils.INSTANCE.decodeBitmapOptions(out.getAbsolutePath());
        assertEquals(300, options.outWidth);
        assertEquals(200, options.outHeight);
        assertEquals("image/png", options.outMimeType);
    }

    @Test
    public void fileThatIsNoImageGivesNoResult() throws Exception {
        // The .jpg name does not make it an image: the bytes are plain text, so decoding fails and
        // compression returns null rather than throwing.
        File text = tmp.newFile("note.jpg");
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        assertNull(compress(text, 1000f, Bitmap.CompressFormat.JPEG));
    }
}
