// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): the kit's own input extension.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
