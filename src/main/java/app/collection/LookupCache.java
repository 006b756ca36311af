package app.collection;

import androidx.collection.ArrayMap;

/**
 * A small name-to-entry map the parcel writers keep for looking up their read and write methods.
 */
public class LookupCache extends ArrayMap {
}
