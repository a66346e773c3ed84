/*
 * Holds one festival record as eight plain String values, all set together by the single
 * constructor and then read or replaced one at a time through getters and setters. Nothing is
 * parsed or checked, so each value, including null, is kept exactly as given.
 */
package com.privivio.eu.model;

public class Festival {

    /**
     * These fields have package access, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    String festival_id;
    /**
     * The date, day and month are stored separately, and nothing here keeps them consistent with
     * each other, so changing one leaves the others unchanged.
     */
    String festival_date;
    String festival_day;
    String festival_month;
    String festival_name;
    String festival_icon;
    String festival_description;
    String festival_type;

    public String getFestival_type() {
        return festival_type;
    }

    public void setFestival_type(String festival_type) {
        this.festival_type = festival_type;
    }

    public String getFestival_id() {
        return festival_id;
    }

    public void setFestival_id(String festival_id) {
        this.festival_id = festival_id;
    }

    public String getFestival_date() {
        return festival_date;
    }

    public void setFestival_date(String festival_date) {
        this.festival_date = festival_date;
    }

    public String getFestival_day() {
        return festival_day;
    }

    public void setFestival_day(String festival_day) {
        this.festival_day = festival_day;
    }

    public String getFestival_month() {
        return festival_month;
    }

    public void setFestival_month(String festival_month) {
        this.festival_month = festival_month;
    }

    public String getFestival_name() {
        return festival_name;
    }

    public void setFestival_name(String festival_name) {
        this.festival_name = festival_name;
    }

    public String getFestival_icon() {
        return festival_icon;
    }

    public void setFestival_icon(String festival_icon) {
        this.festival_icon = festival_icon;
    }

    public String getFestival_description() {
        return festival_description;
    }

    public void setFestival_description(String festival_description) {
        this.festival_description = festival_description;
    }

    /**
     * This is the only constructor, so Java adds no no-argument one. Because all eight parameters
     * are Strings, swapping two arguments at a call site still compiles but stores the values in
     * the wrong fields.
     */
    public Festival(String festival_id, String festival_date, String festival_day, String festival_month, String festival_name, String festival_icon, String festival_description, String festival_type) {
        this.festival_id = festival_id;
        this.festival_date = festival_date;
        this.festival_day = festival_day;
        this.festival_month = festival_month;
        this.festival_name = festival_name;
        this.festival_icon = festival_icon;
        this.festival_description = festival_description;
        this.festival_type = festival_type;

    }
}
