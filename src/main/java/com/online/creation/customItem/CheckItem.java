/*
 * Pairs an id with a value, both unchecked strings that stay null until their setters are called.
 */
package com.online.creation.customItem;

public class CheckItem {

    String checkId;
    String checkvalue;


    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckvalue() {
        return checkvalue;
    }

    public void setCheckvalue(String checkvalue) {
        this.checkvalue = checkvalue;
    }
}
