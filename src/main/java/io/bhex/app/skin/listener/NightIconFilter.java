/*
 * Provides one lazily created skin-loading listener whose start, success and failure callbacks all
 * do nothing.
 */
package io.bhex.app.skin.listener;

import skin.support.SkinCompatManager;

public class NightIconFilter implements SkinCompatManager.SkinLoaderListener {

    private static NightIconFilter _instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static NightIconFilter getInstance(){
        if (_instance == null){
            _instance = new NightIconFilter();
        }
        return _instance;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(String errMsg) {

    }
}
