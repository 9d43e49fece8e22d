package com.velritia.collage.view.compose.color;

/**
 * One colour of a colour palette (text colour, brush colour...): an id, a name and the ARGB colour.
 */
public class ColorItem {

    public int resId;
    private String name;
    private int color;

    public ColorItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
