/*
 * Result of DataManager.captchaImage: an image string and the uuid that goes with it, both stored
 * as received.
 */
package com.galvedex.examine.bean;

import java.io.Serializable;

public class CheckCodeBean implements Serializable {
    private String image;
    private String uuid;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
