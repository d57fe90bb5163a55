// Stand-in for AndroidPicker (cn.qqtheme.framework.entity.County): a county or district
// (JSON: areaId, areaName).
package cn.qqtheme.framework.entity;

public class County extends Area {
}
