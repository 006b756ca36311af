package com.bumptech.glide;

/**
 * Stand-in for Glide's RequestManager (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public class t_2 {
}
