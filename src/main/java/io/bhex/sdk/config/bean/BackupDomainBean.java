package io.bhex.sdk.config.bean;

/**
 * One backup domain of the exchange ("host" or "host:port").
 */
public class BackupDomainBean {

    /**
     * No scheme; add one before using this as a base address.
     */
    private String domain;

    public String getDomain() {
        return domain;
    }
}
