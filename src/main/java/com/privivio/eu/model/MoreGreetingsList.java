/*
 * One greeting image entry from JSON, holding a large-image string and a thumbnail string as Gson
 * reads them.
 */
package com.privivio.eu.model;

import com.google.gson.annotations.SerializedName;

public class MoreGreetingsList {

    /**
     * The JSON keys "large" and "thumb" map to these fields, and each stays null when its key is
     * missing.
     */
    @SerializedName("large")
    private String imageLarge;

    @SerializedName("thumb")
    private String imageThumb;

    public String getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }
}
