/*
 * Loads every URL in a SparseArray of lists through the Fresco pipeline and reports each bitmap,
 * then completion or failure, to one listener. loadImages sets totalCount to the number of URLs
 * across all groups. The first item handled sets running, calls onStart and starts an
 * ImageTimeoutTask. Each non-empty URL gets a data source stored at its flat position and an
 * ImageResultSubscriber. Subscribers and the timeout task share loadedCount, totalCount, running
 * and listener, and whichever clears running first sends the final callback. listener, context,
 * timeout and active must be set before loadImages.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

public final class ShareProductionImage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be true before loadImages, whose loops stop as soon as it is false; cancel clears it.
     */
    public boolean active;
    public ImageLoadingListener listener;
    /**
     * Milliseconds the timeout task waits before failing the batch.
     */
    public long timeout;
    /**
     * True from the first handled item until completion, failure or timeout; clearing it first
     * lets only one of these send the final callback.
     */
    public boolean running;
    public Context context;
    public long startTime;
    /**
     * Indexed by flat item position; entries for empty URLs stay null, and cancel skips them.
     */
    public DataSource[] dataSources;

    /**
     * Counts empty URLs and delivered results, but not failures.
     */
    public int loadedCount;

    public int totalCount;

    /**
     * onImageResult gets the SparseArray key, the index in that key's list, and a null bitmap for
     * an empty URL or an unusable result.
     */
    public interface ImageLoadingListener {
        void onStart();

        void onImageResult(String url, int groupPos, int childPos, Bitmap bitmap);

        void onFailure();

        void onAllLoaded();
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        active = false;
        if (dataSources != null && dataSources.length > 0) {
            for (DataSource dataSource : dataSources) {
                if (dataSource != null && !dataSource.isFinished()) {
                    dataSource.close();
                }
            }
        }
    }

    public void loadImages(SparseArray<List<String>> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 2159, new Class[]{SparseArray.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = 0;
        // A null map, or one whose lists are all empty, reports onFailure at once, with no onStart
        // and no timeout thread.
        if (map == null) {
            size = 0;
        } else {
            for (int i = 0; i < map.size(); i++) {
                int groupPos = map.keyAt(i);
                size += UtilGetter.getCollectionUtil().getSize(map.get(groupPos));
            }
        }
        totalCount = size;
        if (size == 0) {
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }

        dataSources = new DataSource[size];

        // For {0:[a,b], 3:[c]}, size is 3, the flat positions are 0, 1 and 2, and c is reported as
        // group 3, child 0.
        int outterIndex = 0;
        for (int i = 0; i < map.size() && active; i++) {
            int groupPos = map.keyAt(i);
            List<String> items = map.get(groupPos);
            for (int j = 0; j < items.size() && active; j++) {
                String url = items.get(j);
                int pos = outterIndex++;
                int childPosition = j;
                int groupPosition = groupPos;
                if (!PatchProxy.proxy(new Object[]{url, new Integer(pos), new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 2160, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    // Only the first item starts the run: it sets running, calls onStart and
                    // launches the timeout thread.
                    if (!running) {
                        running = true;
                        if (listener != null) {
                            listener.onStart();
                        }
                        new Thread(new ImageTimeoutTask(this)).start();
                    }
                    // An empty URL counts as loaded with a null bitmap, using the same completion
                    // rule as ImageResultSubscriber.
                    if (UtilExport.STRING.isEmpty(url)) {
                        loadedCount++;
                        if (loadedCount == totalCount) {
                            if (listener != null && running) {
                                running = false;
                                listener.onImageResult(url, groupPosition, childPosition, null);
                                listener.onAllLoaded();
                            }
                        } else if (listener != null && running) {
                            listener.onImageResult(url, groupPosition, childPosition, null);
                        }
                    } else {
                        ImageRequest imageRequest = ImageRequest.fromUri(url);

                        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
                        // Kept so that cancel can close it if the run fails or times out.
                        dataSources[pos] = dataSource;
                        BaseBitmapDataSubscriber dataSubscriber = new ImageResultSubscriber(this, url, groupPosition, childPosition);
                        // Each callback runs on a new thread, which is why the subscriber takes a
                        // lock.
                        dataSource.subscribe(dataSubscriber, new ThreadExecutor(this));
                    }

                }
            }
        }
    }
}
