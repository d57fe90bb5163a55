// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): a chat input extension.
package io.rong.imkit;

public interface IExtensionModule {
}
