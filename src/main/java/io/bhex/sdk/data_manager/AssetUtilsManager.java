package io.bhex.sdk.data_manager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.AllAssetResponse;

/**
 * Keeps the user's total assets (AllAssetResponse) and tells the registered observers each time
 * a new total has arrived, once the rates of its unit are known.
 */
public class AssetUtilsManager {

    public interface AssetChangeInterface {
        void OnAssetChanged();
    }

    /**
     * Without volatile, the double-checked lock below could hand another thread an instance that
     * is not fully built.
     */
    private static volatile AssetUtilsManager instance;

    /**
     * Observers may add or remove themselves inside OnAssetChanged; copy-on-write iteration works
     * on a snapshot, so notifyObservers does not throw.
     */
    private final List<AssetChangeInterface> observers = new CopyOnWriteArrayList<>();
    private volatile AllAssetResponse allAsset;

    public static AssetUtilsManager GetInstance() {
        if (instance == null) {
            synchronized (AssetUtilsManager.class) {
                if (instance == null) {
                    instance = new AssetUtilsManager();
                }
            }
        }
        return instance;
    }

    public void AddAssetObserver(AssetChangeInterface observer) {
        // The contains check stops an observer that registers twice from being notified twice for
        // each total.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeAssetObserver(AssetChangeInterface observer) {
        observers.remove(observer);
    }

    /**
     * The last total received, or null before the first one.
     */
    public AllAssetResponse GetAllAsset() {
        return allAsset;
    }

    /**
     * Asks the server for the total assets of the logged-in user; nothing is sent when logged out.
     */
    public void requestAllAsset() {
        if (!UserInfo.isLogin()) {
            return;
        }
        AssetApi.RequestAllAsset(new SimpleResponseListener<AllAssetResponse>() {
            @Override
            public void onSuccess(final AllAssetResponse response) {
                if (!CodeUtils.isSuccess(response)) {
                    return;
                }
                // The total is published only after its unit's rates request ends, so observers
                // can value it at once. A reply that is not a success keeps the old total and
                // notifies no one.
                RateDataManager.RequestRates(Collections.singletonList(response.unit), new Runnable() {
                    @Override
                    public void run() {
                        allAsset = response;
                        notifyObservers();
                    }
                });
            }
        });
    }

    private void notifyObservers() {
        for (AssetChangeInterface observer : observers) {
            observer.OnAssetChanged();
        }
    }
}
