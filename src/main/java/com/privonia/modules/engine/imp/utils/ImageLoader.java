/*
 * Serializable contract with two entry points that load an image URL into an ImageView, plus one
 * that clears a memory cache.
 */
package com.privonia.modules.engine.imp.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void loadPreImage(ImageView imageView, String imageURL);

    void loadImage(ImageView imageView, String imageURL);

    void clearMemoryCache();
}
