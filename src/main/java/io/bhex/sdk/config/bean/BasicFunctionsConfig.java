/*
 * Feature switches for the app's basic functions, built by BasicFunctionsManager from the SDK
 * config JSON, or left empty when that parse returns null. Each switch is a plain boolean with a
 * getter and setter. Any switch the source does not set stays at Java's default false, so an empty
 * instance reports every feature as off. Accessor names follow the field names exactly,
 * underscores included, so renaming a field also renames the methods callers use.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class BasicFunctionsConfig extends BaseResponse {

    /**
     * Feature flags start false and change only through their setters or whatever fills the
     * object.
     */
    private boolean bonus;
    private boolean coupon;
    private boolean exchange;
    private boolean explore;
    private boolean future;
    private boolean guild;
    private boolean invite;
    private boolean margin;
    private boolean option;
    private boolean otc;
    private boolean pointcard;
    private boolean novice;
    /**
     * The underscore carries into the accessors as isH5_link and setH5_link.
     */
    private boolean h5_link;
    private boolean supportNewSplash;
    /**
     * The underscore carries into the accessors as isCustomer_service and setCustomer_service.
     */
    private boolean customer_service;
    private boolean hasHomeHeaderLogo;
    /**
     * The accessors are isCustomer_work_order and setCustomer_work_order. They are declared after
     * the other setters but work like every other flag.
     */
    private boolean customer_work_order;
    /**
     * staking reads false unless it has been set, which is also what the fallback instance from
     * BasicFunctionsManager reports.
     */
    private boolean staking;

    private List<String> domains;

    public boolean isBonus() {
        return bonus;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public boolean isExchange() {
        return exchange;
    }

    public boolean isExplore() {
        return explore;
    }

    public boolean isFuture() {
        return future;
    }

    public boolean isGuild() {
        return guild;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isMargin() {
        return margin;
    }

    public boolean isOption() {
        return option;
    }

    public boolean isOtc() {
        return otc;
    }

    public boolean isPointcard() {
        return pointcard;
    }

    public boolean isNovice() {
        return novice;
    }

    public boolean isH5_link() {
        return h5_link;
    }

    public boolean isSupportNewSplash() {
        return supportNewSplash;
    }

    public boolean isCustomer_service() {
        return customer_service;
    }

    public boolean isHasHomeHeaderLogo() {
        return hasHomeHeaderLogo;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public void setExchange(boolean exchange) {
        this.exchange = exchange;
    }

    public void setExplore(boolean explore) {
        this.explore = explore;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    public void setGuild(boolean guild) {
        this.guild = guild;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public void setMargin(boolean margin) {
        this.margin = margin;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public void setOtc(boolean otc) {
        this.otc = otc;
    }

    public void setPointcard(boolean pointcard) {
        this.pointcard = pointcard;
    }

    public void setNovice(boolean novice) {
        this.novice = novice;
    }

    public void setH5_link(boolean h5_link) {
        this.h5_link = h5_link;
    }

    public void setSupportNewSplash(boolean supportNewSplash) {
        this.supportNewSplash = supportNewSplash;
    }

    public void setCustomer_service(boolean customer_service) {
        this.customer_service = customer_service;
    }

    public void setHasHomeHeaderLogo(boolean hasHomeHeaderLogo) {
        this.hasHomeHeaderLogo = hasHomeHeaderLogo;
    }

    public boolean isCustomer_work_order() {
        return customer_work_order;
    }

    public void setCustomer_work_order(boolean customer_work_order) {
        this.customer_work_order = customer_work_order;
    }

    public boolean isStaking() {
        return staking;
    }

    public void setStaking(boolean staking) {
        this.staking = staking;
    }

}
