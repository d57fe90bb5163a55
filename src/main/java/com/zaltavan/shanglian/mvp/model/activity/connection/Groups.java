/*
 * Stores a group's id, name, image and owner flag as a LitePal entity. Because it extends
 * LitePalSupport, instances can be saved to and read from the local database through its inherited
 * methods.
 */
package com.zaltavan.shanglian.mvp.model.activity.connection;

import org.litepal.crud.LitePalSupport;

public class Groups extends LitePalSupport {

    private String cg_id;
    private String cg_name;
    private String cg_img;
    private int is_group_owner;

    /**
     * Kept next to the argument constructors, because declaring any constructor removes Java's
     * default one and creating objects by reflection needs a no-argument form.
     */
    public Groups(){

    }

    public String getCg_id() {
        return cg_id;
    }

    public String getCg_img() {
        return cg_img;
    }

    public String getCg_name() {
        return cg_name;
    }

    public int getIs_group_owner() {
        return is_group_owner;
    }

    public void setCg_id(String cg_id) {
        this.cg_id = cg_id;
    }

    public void setCg_img(String cg_img) {
        this.cg_img = cg_img;
    }

    public void setCg_name(String cg_name) {
        this.cg_name = cg_name;
    }

    public void setIs_group_owner(int is_group_owner) {
        this.is_group_owner = is_group_owner;
    }

    /**
     * Sets only cg_id; cg_name and cg_img stay null and is_group_owner stays 0.
     */
    public Groups(String cg_id) {
        this.cg_id = cg_id;
    }

    public Groups(String cg_id, String cg_name, String cg_img, int is_group_owner) {
        this.cg_id = cg_id;
        this.cg_name = cg_name;
        this.cg_img = cg_img;
        this.is_group_owner = is_group_owner;
    }

}
