/*
 * Fresco bitmap subscriber whose failure path releases what the pipeline handed over: it closes
 * the data source and then closes any result reference that source still returns.
 */
package com.ralsavex.uilib.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class BitmapRequestListener extends BaseBitmapDataSubscriber {

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        throw new NullPointerException();
    }

    @Override
    public void onFailureImpl(final DataSource<CloseableReference<CloseableImage>> dataSource) {
        dataSource.close();
        CloseableReference<CloseableImage> reference = dataSource.getResult();
        // getResult may give null on failure, so the reference is closed only when one is present.
        if (reference != null) {
            reference.close();
        }
    }

}
