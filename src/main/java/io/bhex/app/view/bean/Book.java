package io.bhex.app.view.bean;

/**
 * One row of an order book as shown: price, volume and cumulative volume as display texts (the
 * original* fields hold them unrounded), the depth bar's progress (0-100) and the side.
 */
public class Book {
    private String price;
    private String volume;
    private String cumulativeVolume;
    /**
     * Unrounded counterparts of volume and cumulativeVolume; the display texts may be rounded.
     */
    private String originalVolume;
    private String originalCumulativeVolume;
    /**
     * Depth bar fill in percent, 0 to 100.
     */
    private int progress;
    /**
     * True for the bid side, false for the ask side.
     */
    private boolean isBid;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCumulativeVolume() {
        return cumulativeVolume;
    }

    public void setCumulativeVolume(String cumulativeVolume) {
        this.cumulativeVolume = cumulativeVolume;
    }

    public String getOriginalVolume() {
        return originalVolume;
    }

    public void setOriginalVolume(String originalVolume) {
        this.originalVolume = originalVolume;
    }

    public String getOriginalCumulativeVolume() {
        return originalCumulativeVolume;
    }

    public void setOriginalCumulativeVolume(String originalCumulativeVolume) {
        this.originalCumulativeVolume = originalCumulativeVolume;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isBid() {
        return isBid;
    }

    public void setBid(boolean bid) {
        isBid = bid;
    }
}
