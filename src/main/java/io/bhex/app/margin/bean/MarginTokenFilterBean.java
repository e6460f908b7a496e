/*
 * Holds one margin currency string and whether it is selected, for a checkable filter list; a new
 * instance starts unselected until setChecked is called.
 */
package io.bhex.app.margin.bean;

public class MarginTokenFilterBean {

    private String margin_crncy;
    private boolean isChecked;

    public MarginTokenFilterBean(){
        isChecked = false;
    }

    public String getMargin_crncy() {
        return margin_crncy;
    }

    public boolean isChecked(){
        return isChecked;
    }

    public void setChecked(boolean isChecked){
        this.isChecked = isChecked;
    }

    public void setMargin_crncy(String margin_crncy) {
        this.margin_crncy = margin_crncy;
    }
}
