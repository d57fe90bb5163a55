// Stand-in for AndroidPicker (cn.qqtheme.framework.entity): the id and name of a region, as the
// JSON fields areaId and areaName.
package cn.qqtheme.framework.entity;

public abstract class Area {
    @SuppressWarnings("unused") // read from the JSON only
    private String areaId;
    private String areaName;

    public String getName() {
        return areaName;
    }
}
