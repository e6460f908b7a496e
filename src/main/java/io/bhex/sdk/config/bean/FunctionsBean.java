/*
 * A Serializable set of feature flags, separate from BasicFunctionsConfig and with its own fields.
 * It names futures where that class says future, adds red_packet and userLevel, and has none of
 * novice, h5_link, supportNewSplash, customer_service, hasHomeHeaderLogo, customer_work_order or
 * staking. Flags that are never set stay false.
 */
package io.bhex.sdk.config.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it for serialized copies.
 */
public class FunctionsBean implements Serializable {

    private boolean bonus;
    private boolean coupon;
    private boolean exchange;
    private boolean explore;
    /**
     * The name is plural, so the accessors are isFutures and setFutures. Copying from
     * BasicFunctionsConfig means pairing isFuture with setFutures by hand.
     */
    private boolean futures;
    private boolean guild;
    private boolean invite;
    private boolean margin;
    private boolean option;
    private boolean otc;
    private boolean pointcard;
    /**
     * The accessors keep the underscore as isRed_packet and setRed_packet.
     */
    private boolean red_packet;
    private boolean userLevel;

    public boolean isBonus() {
        return bonus;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public boolean isExchange() {
        return exchange;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public boolean isExplore() {
        return explore;
    }

    public void setExplore(boolean explore) {
        this.explore = explore;
    }

    public boolean isFutures() {
        return futures;
    }

    public void setFutures(boolean futures) {
        this.futures = futures;
    }

    public boolean isGuild() {
        return guild;
    }

    public void setGuild(boolean guild) {
        this.guild = guild;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public boolean isMargin() {
        return margin;
    }

    public void setMargin(boolean margin) {
        this.margin = margin;
    }

    public boolean isOption() {
        return option;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public boolean isOtc() {
        return otc;
    }

    public void setOtc(boolean otc) {
        this.otc = otc;
    }

    public boolean isPointcard() {
        return pointcard;
    }

    public void setPointcard(boolean pointcard) {
        this.pointcard = pointcard;
    }

    public boolean isRed_packet() {
        return red_packet;
    }

    public void setRed_packet(boolean red_packet) {
        this.red_packet = red_packet;
    }

    public boolean isUserLevel() {
        return userLevel;
    }

    public void setUserLevel(boolean userLevel) {
        this.userLevel = userLevel;
    }
}
