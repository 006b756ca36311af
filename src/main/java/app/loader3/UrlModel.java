/*
 * Glide cache key for a URL given either as java.net.URL or as a string. The string form, or else
 * url.toString(), is the cache key string behind equals, hashCode, toString and the disk key.
 * Equality also compares headers, which both constructors set to Headers.DEFAULT. The hash, the
 * key bytes and the encoded, parsed URL are each computed on first use and kept in fields.
 */
package app.loader3;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import com.bumptech.glide.load.model.Headers;
import java.security.MessageDigest;

public final class UrlModel
  implements com.bumptech.glide.load.Key
{

    public final Headers headers;
    /**
     * Zero means the hash has not been computed yet.
     */
    public int hashCodeCache;

    public volatile byte[] keyBytes;
    public final String stringUrl;
    public String encodedUrl;
    public URL parsedUrl;
    public final URL url;

    /**
     * A null URL throws NullPointerException. stringUrl stays null, so the key string comes from
     * url.
     */
    public UrlModel(URL url)
    {
        Headers defaultHeaders = Headers.DEFAULT;
        com.bumptech.glide.util.Preconditions.checkNotNull(url);
        this.url = url;
        stringUrl = null;
        com.bumptech.glide.util.Preconditions.checkNotNull(defaultHeaders);
        this.headers = defaultHeaders;
    }


    @Override
    public final boolean equals(Object obj)
    {
        boolean flag1 = obj instanceof UrlModel;
        boolean flag = false;
        if (flag1)
        {
            obj = (UrlModel)obj;
            String s = getCacheKeyString();
            String s1 = ((UrlModel) (obj)).getCacheKeyString();
            // A URL-built model and a string-built model are equal when their strings match.
            if (s.equals(s1))
            {
                flag1 = headers.equals(((UrlModel) (obj)).headers);
                flag = false;
                if (flag1)
                {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public final int hashCode()
    {
        // If the combined hash happens to be 0, it is recomputed on each call, giving the same
        // result.
        if (hashCodeCache == 0)
        {
            hashCodeCache = getCacheKeyString().hashCode();
            hashCodeCache = hashCodeCache * 31 + headers.hashCode();
        }
        return hashCodeCache;
    }

    @Override
    public final String toString()
    {
        return getCacheKeyString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messagedigest)
    {
        if (keyBytes == null)
        {
            // Key.CHARSET is UTF-8, so the digest sees the UTF-8 bytes of the key string.
            keyBytes = getCacheKeyString().getBytes(com.bumptech.glide.load.Key.CHARSET);
        }
        messagedigest.update(keyBytes);
    }

    public final String getCacheKeyString()
    {
        Object obj = stringUrl;
        if (obj != null)
        {
            return ((String) (obj));
        } else
        {
            com.bumptech.glide.util.Preconditions.checkNotNull(url);
            obj = url.toString();
            return ((String) (obj));
        }
    }

    public final java.net.URL toURL()
        throws MalformedURLException
    {
        if (parsedUrl == null)
        {
            if (TextUtils.isEmpty(encodedUrl))
            {
                String s = stringUrl;
                if (TextUtils.isEmpty(s))
                {
                    com.bumptech.glide.util.Preconditions.checkNotNull(url);
                    s = url.toString();
                }
                encodedUrl = Uri.encode(s, "@#&=*+-_.,:!?()/~'%;$");
            }
            String s1 = encodedUrl;
            // If this throws MalformedURLException, parsedUrl stays null and the next call retries
            // with the cached encodedUrl.
            parsedUrl = new URL(s1);
        }
        return parsedUrl;
    }

    public UrlModel(String url)
    {
        Headers defaultHeaders = Headers.DEFAULT;
        this.url = null;
        // Null and empty strings are both rejected.
        if (TextUtils.isEmpty(url))
        {
            throw new IllegalArgumentException("Must not be null or empty");
        } else
        {
            stringUrl = url;
            com.bumptech.glide.util.Preconditions.checkNotNull(defaultHeaders);
            this.headers = defaultHeaders;
            return;
        }
    }


}
