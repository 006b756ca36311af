/*
 * Runs one of several jobs on its own thread, picked by the int mode fixed at construction, with
 * the meaning of payload depending on that mode. Mode 0 runs a Runnable passed to Thread at a
 * lowered priority. Mode 1 keeps adding decoders to a SkiaPooledImageRegionDecoder pool until a
 * limit check fails. Mode 2 sends an HTTP request to a ping URL built from a Map and only logs the
 * outcome. Any other mode hands the payload, as a String, to a new wr. run casts payload to the
 * type its mode expects, so a mismatched pair fails with ClassCastException.
 */
package app.worker;

import android.app.ActivityManager;
import android.net.Uri;
import android.util.Log;

import com.fenvaro.photos.gallery.simple.widget.scaleview.decoder.SkiaPooledImageRegionDecoder;
import com.google.android.gms.internal.ads.wr;

import app.decoder.EditState;
import app.threading.PriorityThreadFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public final class WorkerThread extends Thread {
        public final int mode;
    /**
     * Holds a PriorityThreadFactory in mode 0, a SkiaPooledImageRegionDecoder in mode 1, a Map of
     * String keys and values in mode 2, and a String in any other mode.
     */
    public final Object payload;

    /**
     * The target goes to Thread's constructor, so super.run() in mode 0 is what calls it.
     */
    public WorkerThread(PriorityThreadFactory factory, Runnable target) {
        super(target);
        this.mode = 0;
        this.payload = factory;
    }
    public WorkerThread(SkiaPooledImageRegionDecoder decoder) {
		this.mode = 1;
		this.payload = decoder;
    }

    /**
     * The caller must pair m with a payload of the type run casts to for that mode.
     */
    public WorkerThread(int m, Object o) {
		this.mode = m;
		this.payload = o;
    }
    @Override
    public final void run() {
        switch (mode) {
            // mode 0 runs the target at a lowered thread priority
            case 0: {
				// On Android this is a nice value of 9; higher values mean lower priority, and the
				// default is 0.
				android.os.Process.setThreadPriority(9);
				super.run();
				break;
			}
            // mode 1 used for SkiaPooledImageRegionDecoder: starts extra decoders while the limits allow
            case 1: while (true) {
				// The pool is read again on each pass, so clearing it elsewhere ends the loop at
				// the next check.
				final EditState pool = ((SkiaPooledImageRegionDecoder) payload).decoderPool;
				if (pool == null) {
					return;
				}
				int intValue;
				// The map size is read while holding the pool's monitor.
				synchronized (pool) {
					intValue = ((Map) pool.decoders).size();
				}
				long bytesPerDecoder = ((SkiaPooledImageRegionDecoder) payload).bytesPerDecoder;
				boolean allowed;
				// Checks run in a fixed order: a count of 4, native memory, CPU cores, then the
				// system low-memory flag; the first failing check stops the loop.
				if (intValue >= 4) {
					SkiaPooledImageRegionDecoder.debug("No additional decoders allowed, reached hard limit (4)");
					allowed = false;
				} else {
					// Only existing decoders are counted: at 8 MiB each, 2 decoders give 16 MiB
					// and pass, while 3 give 24 MiB and exceed 20971520 (20 × 1048576).
					long estimatedMemory = intValue * bytesPerDecoder;
					if (estimatedMemory > 20971520L) {
						SkiaPooledImageRegionDecoder.debug("No additional encoders allowed, reached hard memory limit (20Mb)");
						allowed = false;
					} else if (intValue >= Runtime.getRuntime().availableProcessors()) {
						SkiaPooledImageRegionDecoder.debug("No additional encoders allowed, limited by CPU cores ("
								+ Runtime.getRuntime().availableProcessors() + ")");
						allowed = false;
					} else {
						ActivityManager activityManager = (ActivityManager) ((SkiaPooledImageRegionDecoder) payload).context
								.getSystemService("activity");
						boolean lowMemory;
						if (activityManager != null) {
							ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
							activityManager.getMemoryInfo(memoryInfo);
							lowMemory = memoryInfo.lowMemory;
						} else {
							// Without an ActivityManager, memory is treated as low, so no decoder
							// is added.
							lowMemory = true;
						}
						if (!lowMemory) {
							SkiaPooledImageRegionDecoder.debug(androidx.activity.result.d_2.t("Additional decoder allowed, current count is ",
									intValue, ", estimated native memory ").append(estimatedMemory / 1048576L).append("Mb").toString());
							allowed = true;
						} else {
							SkiaPooledImageRegionDecoder.debug("No additional encoders allowed, memory is low");
							allowed = false;
						}
					}
				}
				if (!allowed) {
					return;
				}
				// A failed start is logged and ends the loop. A successful start runs the checks again.
				try {
					// If the pool was cleared after the checks, nothing starts here and the next
					// pass returns at the null check.
					if (((SkiaPooledImageRegionDecoder) payload).decoderPool != null) {
						final long currentTimeMillis = System.currentTimeMillis();
						((SkiaPooledImageRegionDecoder) payload).getClass();
						SkiaPooledImageRegionDecoder.debug("Starting decoder");
						((SkiaPooledImageRegionDecoder) payload).startDecoder();
						final long currentTimeMillis2 = System.currentTimeMillis();
						((SkiaPooledImageRegionDecoder) payload).getClass();
						SkiaPooledImageRegionDecoder.debug("Started decoder, took " + (currentTimeMillis2 - currentTimeMillis) + "ms");
					}
				}
				catch (Exception ex) {
					((SkiaPooledImageRegionDecoder) payload).getClass();
					SkiaPooledImageRegionDecoder.debug("Failed to start decoder: " + ex.getMessage());
					return;
				}
			}
            // mode 2 pings the ad URL built from the given query parameters
            case 2: {
                Map params = (Map) payload;
				// Each map entry becomes a query parameter appended to a fixed base URL, in the
				// map's iteration order.
				Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
					.buildUpon();
				for (String key : (Set<String>) params.keySet()) {
					builder.appendQueryParameter(key, (String) params.get(key));
				}
				String builtUrl = builder.build().toString();
               
				try {
					// Opening the connection sends nothing; the request is made by
					// getResponseCode.
					HttpURLConnection conn = (HttpURLConnection) new URL(builtUrl).openConnection();

					try {
						int responseCode = conn.getResponseCode();
						// Only 2xx counts as success, so 204 is silent while 302 or 500 is logged.
						if (responseCode < 200 || responseCode >= 300) {
							Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(builtUrl).length() + 65)
								.append("Received non-success response code ")
								.append(responseCode)
								.append(" from pinging URL: ")
								.append(builtUrl)
								.toString());
						}
					} finally {
						// Runs even when getResponseCode throws, so the connection is always
						// released.
						conn.disconnect();
					}
				} catch (IndexOutOfBoundsException exception1) {
					String message = exception1.getMessage();
					// The length sum only sizes the builder; String.valueOf turns a null message
					// into "null".
					Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(builtUrl).length() + 32 + String.valueOf(message).length())
						.append("Error while parsing ping URL: ")
						.append(builtUrl)
						.append(". ")
						.append(message)
						.toString(), exception1);
				} catch (RuntimeException | IOException exception) {
					String message = exception.getMessage();
					Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(builtUrl).length() + 27 + String.valueOf(message).length())
						.append("Error while pinging URL: ")
						.append(builtUrl)
						.append(". ")
						.append(message)
						.toString(), exception);
				}
                break;
            }
            default: {
                wr task = new wr(null);
				task.n((String) payload);
				break;
            }
        }

    }
}
