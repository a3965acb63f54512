/*
 * Loads images for ImageViews through a memory LruCache, then a file cache, then the network.
 * displayImage records in imageViews the URL each view should show, then either sets a cached
 * bitmap at once or queues a PhotoLoader on the thread pool. The loader reads the file or
 * downloads it, stores the bitmap in memory and posts to the main thread. It checks imageViews
 * both before loading and before setting the bitmap, so a view that was reassigned in between
 * keeps its newer image.
 */
package com.hq.keatao.ui.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.hq.keatao.ui.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片异步加载
 * <p>
 * Loads an image URL in the background (HttpURLConnection, so the JVM proxy settings apply),
 * keeps the bitmap in memory and in the app cache dir, and sets it on the ImageView on the main
 * thread. A view that has been given another URL meanwhile (a recycled list row) is left alone.
 * The option codes the callers pass (3, 5, 7, 8, 9, 10) name their display styles; every option
 * is loaded and shown the same way here.
 */
public class ImageLoader {

	private static final String TAG = "ImageLoader";

	/** displayImage(option, url, view, handler) 加载完成后发出的消息 */
	private static final int IMAGE_SIZE = 200;

	/** 内存缓存 */
	public MemoryCache memoryCache = new MemoryCache();

	private File cacheDir;

	/** 每个 ImageView 最后要显示的地址 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	/**
	 * Daemon threads don't keep the process alive; at most five downloads run at once, and the
	 * rest wait in the queue.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(5,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, TAG);
					t.setDaemon(true);
					return t;
				}
			});

	/**
	 * Posts results to the UI thread, the only place where the ImageView is touched.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		// Uses option 0 and sends no size message.
		displayImage(0, url, imageView, null);
	}

	public void displayImage(int option, String url, ImageView imageView) {
		displayImage(option, url, imageView, null);
	}

	/**
	 * When handler is given it receives what = 200, obj = String[]{width, height} once the image
	 * is shown: the size the image takes at the full screen width.
	 */
	public void displayImage(int option, String url, ImageView imageView, Handler handler) {
		// A null URL maps to the empty key, which clears a recycled view but starts no load.
		String key = url == null ? "" : url;
		// put returns the URL this view asked for before, which tells whether the view is being
		// recycled.
		String old = imageViews.put(imageView, key);
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			sendSize(handler, bitmap);
		} else {
			// A recycled view drops the image of its former URL; a fresh view keeps what its
			// layout shows until the image arrives.
			if (old != null && !old.equals(key)) {
				imageView.setImageBitmap(null);
			}
			if (key.length() > 0) {
				// The loader gets url rather than key; url is non-null here because key is not
				// empty.
				executorService.submit(new PhotoLoader(url, imageView, handler));
			}
		}
	}

	/** 清除内存和文件缓存 */
	public void clearCache() {
		memoryCache.clear();
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Deletes only the files directly inside the cache dir.
				f.delete();
			}
		}
	}

	/**
	 * True when the view now wants another URL, or has no entry at all.
	 */
	private boolean imageViewReused(ImageView imageView, String url) {
		String tag = imageViews.get(imageView);
		return tag == null || !tag.equals(url);
	}

	private void sendSize(Handler handler, Bitmap bitmap) {
		if (handler == null) {
			return;
		}
		int width = UIUtils.screenW;
		// The height is scaled to the screen width, keeping the aspect ratio: a 400x300 bitmap on
		// a 1080px screen gives 1080*300/400 = 810. A zero bitmap width gives 0 instead of
		// dividing.
		int height = bitmap.getWidth() > 0 ? width * bitmap.getHeight() / bitmap.getWidth() : 0;
		Message msg = handler.obtainMessage(IMAGE_SIZE);
		msg.obj = new String[] { String.valueOf(width), String.valueOf(height) };
		handler.sendMessage(msg);
	}

	/** 先读文件缓存，没有再下载 */
	private Bitmap getBitmap(String url) {
		// The file name is the URL's hashCode, so two URLs with the same hash share one file.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (f.exists()) {
			// A file that does not decode falls through and is downloaded again over it.
			Bitmap b = BitmapFactory.decodeFile(f.getPath());
			if (b != null) {
				return b;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(f);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				// The streams are closed even if the copy fails; the IOException then reaches the
				// catch, which deletes the partial file.
				out.close();
				in.close();
			}
			// Returns null if the data does not decode, and PhotoLoader then shows nothing.
			return BitmapFactory.decodeFile(f.getPath());
		} catch (IOException e) {
			Log.e(TAG, url, e);
			f.delete();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private class PhotoLoader implements Runnable {
		private final String url;
		private final ImageView imageView;
		private final Handler handler;

		PhotoLoader(String url, ImageView imageView, Handler handler) {
			this.url = url;
			this.imageView = imageView;
			this.handler = handler;
		}

		@Override
		public void run() {
			// Skips the download if the view already wants another URL.
			if (imageViewReused(imageView, url)) {
				return;
			}
			final Bitmap bitmap = getBitmap(url);
			if (bitmap == null) {
				return;
			}
			// Cached even when the view has moved on, so the next request for this URL is served
			// at once.
			memoryCache.put(url, bitmap);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again on the main thread, because the view may have been reassigned
					// during the download.
					if (imageViewReused(imageView, url)) {
						return;
					}
					imageView.setImageBitmap(bitmap);
					sendSize(handler, bitmap);
				}
			});
		}
	}

	/**
	 * 内存缓存，按字节数限制为可用内存的 1/8
	 */
	public static class MemoryCache {
		/**
		 * The budget is an eighth of the maximum heap, in bytes, capped at Integer.MAX_VALUE; for
		 * example, a 256 MB heap gives 32 MB.
		 */
		private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
				(int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Bytes per row times the number of rows, so the budget counts bitmap bytes rather
				// than entries.
				return value.getRowBytes() * value.getHeight();
			}
		};

		public Bitmap get(String url) {
			return cache.get(url);
		}

		public void put(String url, Bitmap bitmap) {
			cache.put(url, bitmap);
		}

		public void clear() {
			cache.evictAll();
		}
	}
}
