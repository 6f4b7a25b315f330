/*
 * Plain holder for one account's identity data: account name, user path, private key and device
 * ID. Each field is public and also has a getter and setter, so it can be read or changed either
 * way.
 */
package com.mirario.superapp.service.model;

public class AccountInfo {
    /**
     * Every field stays null until it is assigned.
     */
    public String account;
    public String userPath;
    public String privateKey;
    public String deviceId;

    public String getAccount() {
        return account;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getUserPath() {
        return userPath;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }
}
