/*
 * Holds static kline kind label strings and a shared period map, reached through a lazily created
 * singleton whose initKind empties the map.
 */
package com.ralvevio.kline;

import android.content.Context;

import java.util.HashMap;

public class KlineKind {
    //时间
    public static String KIND_T = "";
    public static String KIND_T_LABLE = "KIND_T";
    public static String KIND_MAIN = "";
    public static String KIND_MAIN_LABLE = "KIND_M";
    public static String KIND_SUB = "";
    public static String KIND_SUB_LABLE = "KIND_S";

    /**
     * Static, so every caller shares one map.
     */
    public static HashMap<String, String> kind_t_map = new HashMap<>();

    private KlineKind() {
    }

    public static KlineKind _instance;

    public static KlineKind getInstance() {
        // Built on first call; later calls return that same object.
        if (_instance == null) {
            _instance = new KlineKind();
        }
        return _instance;
    }

    //k线周期
    public void initKind(Context context) {
        // Empties entries from any earlier call.
        kind_t_map.clear();

    }
}
