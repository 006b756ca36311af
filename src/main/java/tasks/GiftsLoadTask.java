/*
 * Downloads a gift list over HTTP on a background thread, parses it with an XML pull parser and
 * delivers it on the main thread. doInBackground fetches the first address and hands the body to
 * parse. parse builds one GiftApp per gift element and also writes each text element's translation
 * into GiftTextHelper's shared static maps. onPostExecute caches a non-null list and then calls
 * the listener, with null on failure.
 */
package tasks;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import gift.PackageUtils;
import model.GiftApp;
import model.GiftsLoadListener;
import text.GiftTextHelper;

/**
 * Fetches the gift list (the address passed to execute) and hands it to the listener; null when it
 * cannot be fetched or read. The list is XML:
 * {@code <gifts><gift package="" title="" description="" descriptionFallback="" icon="" banner=""/>
 * <text lang="de" kind="title|description" key="...">translation</text></gifts>}; icon and banner
 * addresses may be relative to the list's address. A loaded list is kept in PackageUtils.cachedGifts.
 */
public final class GiftsLoadTask extends AsyncTask<String, Void, ArrayList> {
    public final Application application;
    public final String cacheDir;
    public final GiftsLoadListener listener;

    public GiftsLoadTask(Application application, String cacheDir, GiftsLoadListener listener) {
        this.application = application;
        this.cacheDir = cacheDir;
        this.listener = listener;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first address is used. With none given, the index error falls into the
            // catch and yields null.
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();
            // A connect or read timeout throws and ends in the catch, so a slow server gives null
            // after about 10 seconds per phase.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Asking for the response code sends the request. Any status other than 200 returns
            // null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return parse(in, url);
            }
        } catch (Exception e) {
            // Bad addresses, I/O failures and XML errors all collapse to null, so the listener
            // cannot tell them apart.
            return null;
        } finally {
            // This runs after the returns above too. The connection is null only when the URL or
            // its opening failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static ArrayList parse(InputStream in, URL base) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        ArrayList<GiftApp> gifts = new ArrayList<>();
        // Every start tag is checked, including nested ones, so gift and text elements are found
        // at any depth. Other tags are skipped.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("gift".equals(parser.getName())) {
                // Missing attributes arrive as null. Icon and banner go through resolve, so a list
                // ending in .../gifts/list.xml turns icon img/a.png into .../gifts/img/a.png.
                gifts.add(new GiftApp(parser.getAttributeValue(null, "package"), parser.getAttributeValue(null, "title"),
                        parser.getAttributeValue(null, "description"), parser.getAttributeValue(null, "descriptionFallback"),
                        resolve(base, parser.getAttributeValue(null, "icon")), resolve(base, parser.getAttributeValue(null, "banner"))));
            } else if ("text".equals(parser.getName())) {
                String lang = parser.getAttributeValue(null, "lang");
                String kind = parser.getAttributeValue(null, "kind");
                String key = parser.getAttributeValue(null, "key");
                // nextText leaves the parser on the element's end tag, so the loop's next() moves
                // past it.
                String value = parser.nextText();
                // Any kind other than description, including a missing one, is filed under titles.
                HashMap<String, HashMap<String, String>> all = "description".equals(kind) ? GiftTextHelper.DESCRIPTIONS : GiftTextHelper.TITLES;
                HashMap<String, String> map = all.get(lang);
                if (map == null) {
                    map = new HashMap<>();
                    all.put(lang, map);
                }
                // A repeated lang and key overwrites the earlier translation. The maps are never
                // cleared here, so entries from earlier loads remain.
                map.put(key, value);
            }
        }
        return gifts;
    }

    private static String resolve(URL base, String address) throws Exception {
        // A null address stays null instead of making the URL constructor throw.
        return address == null ? null : new URL(base, address).toString();
    }

    @Override
    protected void onPostExecute(ArrayList gifts) {
        // A failed load keeps the previously cached list.
        if (gifts != null) {
            PackageUtils.cachedGifts = gifts;
        }
        if (listener != null) {
            listener.onGiftsLoaded(gifts);
        }
    }
}
