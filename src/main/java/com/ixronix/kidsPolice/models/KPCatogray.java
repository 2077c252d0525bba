package com.ixronix.kidsPolice.models;

/**
 * One entry of a category list: its title, the name of its drawable and the name of its raw sound.
 */
public class KPCatogray {

    private String name;
    private String img;
    private String song;

    public KPCatogray(String name, String img, String song) {
        this.name = name;
        this.img = img;
        this.song = song;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSong() {
        return song;
    }
}
