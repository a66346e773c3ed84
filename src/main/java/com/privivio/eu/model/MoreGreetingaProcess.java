/*
 * Gson fills this wrapper from a JSON object whose "images" array becomes a list of image entries.
 */
package com.privivio.eu.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MoreGreetingaProcess {

    /**
     * If the "images" key is absent, the field stays null.
     */
    @SerializedName("images")
    private ArrayList<MoreGreetingsList> imageAlbumList;

    public ArrayList<MoreGreetingsList> getImageAlbumList() {
        return imageAlbumList;
    }

    public void setImageAlbumList(ArrayList<MoreGreetingsList> imageAlbumList) {
        this.imageAlbumList = imageAlbumList;
    }
}
