/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader by extending android.util.LruCache.
 * getBitmap and putBitmap pass straight through to get and put. sizeOf makes the limit a byte
 * budget rather than an entry count, so the least recently used bitmaps are evicted once their
 * total size passes it.
 */
package com.privivio.eu.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The one bitmap cache that the image loaders share: least recently used bitmaps by URL, sized
 * by their bytes, up to an eighth of the memory the app may use.
 */
public class PwdLruImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    private static PwdLruImageCache instance;

    private PwdLruImageCache(int maxSize) {
        super(maxSize);
    }

    /**
     * synchronized, so that two first calls on different threads still create only one cache.
     */
    public static synchronized PwdLruImageCache getInstance() {
        if (instance == null) {
            // For example, a maxMemory of 64 MiB gives a limit of 8 MiB, which is 8,388,608 bytes.
            instance = new PwdLruImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
        }
        return instance;
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap) {
        // Must be in the same unit as maxSize, which is bytes.
        return bitmap.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
