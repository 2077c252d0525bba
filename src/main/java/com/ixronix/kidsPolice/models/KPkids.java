package com.ixronix.kidsPolice.models;

/**
 * One kid category on the start screen: its title and the name of its drawable.
 */
public class KPkids {

    private String name;
    private String img;

    public KPkids(String name, String img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
