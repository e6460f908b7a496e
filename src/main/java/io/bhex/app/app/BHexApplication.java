package io.bhex.app.app;

import com.ralvevio.kline.indicator.IndicatorManager;

import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.BhexSdk;
import io.bhex.sdk.BhexSdkConfig;

/**
 * The program's Application: starts the SDK (its storage, the network and the stored
 * settings) and the chart settings.
 */
public class BHexApplication extends CApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        BhexSdk.init(this, new BhexSdkConfig());
        IndicatorManager.init(this);
    }
}
