/*
 * Carries a single flag, ismobile, which is false until it is set.
 */
package com.mirario.superapp.service.model;

public class HasMobile {
    public boolean ismobile;
}
