/*
 * Declares an empty class with no fields or methods.
 */
package cn.rongcloud.sticker.widget;

public class StickerMessageItemView {
}
