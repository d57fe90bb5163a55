package com.zaltavan.shanglian.bean.commodity;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's chat input extension, registered by SealUserInfoManager.setInputProvider in place of
 * the kit's default one. It keeps the default plug-ins and emoticons.
 */
public class SealExtensionModule extends DefaultExtensionModule {

    /**
     * Adds nothing to the default module, so chat input keeps the default plug-ins and emoticons.
     */
    public SealExtensionModule() {
        super();
    }
}
