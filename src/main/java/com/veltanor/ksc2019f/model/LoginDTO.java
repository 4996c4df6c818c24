package com.veltanor.ksc2019f.model;

/**
 * A logged-in member, as the login page answers it.
 */
public class LoginDTO {
    private String sid;

    public String getSid() {
        return sid;
    }
}
