/*
 * Mutable data holder for one depth entry: a level name, an integer position, and a price and
 * volume kept as strings rather than numbers.
 */
package io.bhex.app.account.bean;

public class FlashTradeDepthBean {

    private String levelName;
    private int position;
    /**
     * Price and volume are held as text, so a caller must parse them before doing any arithmetic.
     */
    private String price;
    private String volume;

    public String getLevelName() {
        return levelName;
    }

    public int getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getVolume() {
        return volume;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
