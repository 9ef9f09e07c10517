// Stands in for the image picker library's Image (com.esafirm.imagepicker.model): one picked picture.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
