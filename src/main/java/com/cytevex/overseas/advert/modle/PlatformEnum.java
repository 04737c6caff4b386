/*
 * Maps each supported mobile platform to the lowercase name returned by getName.
 */
package com.cytevex.overseas.advert.modle;

public enum PlatformEnum {

    IOS("ios"),
    Android("android");

    private String name;

    PlatformEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
