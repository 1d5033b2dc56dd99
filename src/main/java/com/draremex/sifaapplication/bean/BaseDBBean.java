/*
 * Serializable base bean whose uid string OrmLite maps to a table column through @DatabaseField.
 */
package com.draremex.sifaapplication.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BaseDBBean implements Serializable {

    @DatabaseField
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
