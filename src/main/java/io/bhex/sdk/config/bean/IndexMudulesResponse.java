/*
 * Reply of ConfigApi.getIndexModules, holding up to four lists of IndexModuleItem named type1 to
 * type4. Each list is null until set, so readers must handle null as well as empty lists.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

public class IndexMudulesResponse extends BaseResponse {

    /**
     * The getters return these same ArrayList objects, so changes made through a getter alter the
     * stored list.
     */
    private ArrayList<IndexModuleItem> type1;
    private ArrayList<IndexModuleItem> type2;
    private ArrayList<IndexModuleItem> type3;
    private ArrayList<IndexModuleItem> type4;


    public ArrayList<IndexModuleItem> getType1() {
        return type1;
    }

    public ArrayList<IndexModuleItem> getType2() {
        return type2;
    }

    public ArrayList<IndexModuleItem> getType3() {
        return type3;
    }

    public ArrayList<IndexModuleItem> getType4() {
        return type4;
    }

    public void setType1(ArrayList<IndexModuleItem> type1) {
        this.type1 = type1;
    }

    public void setType2(ArrayList<IndexModuleItem> type2) {
        this.type2 = type2;
    }

    public void setType3(ArrayList<IndexModuleItem> type3) {
        this.type3 = type3;
    }

    public void setType4(ArrayList<IndexModuleItem> type4) {
        this.type4 = type4;
    }
}
