/*
 * Holds two entries side by side in one object, each with a photo, name, count, date and id. The
 * fields without the suffix belong to the first entry and those ending in 1 to the second. Both
 * are filled by one ten-argument constructor, and each field also has its own getter and setter.
 */
package com.zaltavan.shanglian.bean.commodity;

public class FlipperItem {
    private String photo;
    private String name;
    /**
     * A primitive int, so the count defaults to 0 and is never null.
     */
    private int num;
    private String date;
    private String collageId;

    /**
     * The fields ending in 1 mirror the first five for the second entry and are never derived from
     * them.
     */
    private String photo1;
    private String name1;
    private int num1;
    private String date1;
    private String collageId1;

    /**
     * The first five arguments fill the first entry and the last five fill the second; for
     * example, passing 3 and then 5 in the num slots makes getNum return 3 and getNum1 return 5.
     */
    public FlipperItem(String photo, String name, int num, String date, String collageId, String photo1, String name1, int num1, String date1, String collageId1) {
        this.photo = photo;
        this.name = name;
        this.num = num;
        this.date = date;
        this.collageId = collageId;
        this.photo1 = photo1;
        this.name1 = name1;
        this.num1 = num1;
        this.date1 = date1;
        this.collageId1 = collageId1;
    }

    public String getCollageId() {
        return collageId;
    }

    public String getCollageId1() {
        return collageId1;
    }

    public String getDate() {
        return date;
    }

    public String getDate1() {
        return date1;
    }

    public String getName() {
        return name;
    }

    public String getName1() {
        return name1;
    }

    public int getNum() {
        return num;
    }

    public int getNum1() {
        return num1;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setCollageId(String collageId) {
        this.collageId = collageId;
    }

    public void setCollageId1(String collageId1) {
        this.collageId1 = collageId1;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }
}
