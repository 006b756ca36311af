package model;

import java.util.ArrayList;

/** Told when the gift list has loaded: the list of GiftApp, or null when it could not be fetched. */
public interface GiftsLoadListener {
    void onGiftsLoaded(ArrayList items);
}
