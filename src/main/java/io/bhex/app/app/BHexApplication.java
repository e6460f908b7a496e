package io.bhex.app.app;

import com.ralvevio.kline.indicator.IndicatorManager;
import com.ralvevio.pushlib.PushManager;

import io.bhex.app.R;
import io.bhex.app.skin.support.load.NightDrawableLoader;
import io.bhex.app.utils.CommonUtil;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.BhexSdk;
import io.bhex.sdk.BhexSdkConfig;

import skin.support.SkinCompatManager;

/**
 * The program's Application: starts the SDK (its storage, the network and the stored
 * settings), the chart settings, the skin (night or day, as stored) and Firebase for push.
 */
public class BHexApplication extends CApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK starts first, with the app's JSON data from resources.
        BhexSdk.init(this, new BhexSdkConfig().setAppJsonData(getString(R.string.app_json_data)));
        IndicatorManager.init(this);
        // The night drawable loader is added before setBlackMode applies the stored mode, so it is
        // in place when the skin changes.
        SkinCompatManager.withoutActivity(this).addStrategy(NightDrawableLoader.getInstance());
        CommonUtil.setBlackMode(CommonUtil.isBlackModeStored());
        // Firebase is set up from string resources: project id, application id and API key.
        PushManager.initFirebaseApp(this, getString(R.string.firebase_project_id),
                getString(R.string.firebase_application_id), getString(R.string.firebase_api_key));
    }
}
