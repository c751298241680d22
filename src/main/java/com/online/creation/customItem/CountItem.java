/*
 * Wraps a single string id, which is null until setCountId is called.
 */
package com.online.creation.customItem;

public class CountItem {

    String countId;


    public String getCountId() {
        return countId;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }
}
