package com.bumptech.glide.manager;

import java.util.Set;

/**
 * Stand-in for Glide's RequestManagerTreeNode (as the app's build names it). R8 merged that library code into app.library.MultiHandler, whose branch for it nothing in the app calls; this only lets that merged branch compile.
 */
public interface o_2 {
    Set v();
}
