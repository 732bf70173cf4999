/*
 * Holds a user's account and contact data as strings. Five fields have setters, while the token
 * and the contact fields can only be read.
 */
package com.norlebex.beans;

/**
 * The logged-in user (login answer), with the password and remember flag kept locally.
 */
public class User {
    /**
     * Every field starts null, since no constructor or default value sets it.
     */
    private String user_id;
    private String username;
    private String password;
    /**
     * Kept as a string rather than a boolean, and the shown code fixes no encoding for it.
     */
    private String rem;
    private String upUrl;
    /**
     * The token and every field below it have no setter, so they stay null unless filled from
     * outside this class.
     */
    private String token;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String country;
    private String postcode;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRem() {
        return rem;
    }

    public void setRem(String rem) {
        this.rem = rem;
    }

    public String getUpUrl() {
        return upUrl;
    }

    public void setUpUrl(String upUrl) {
        this.upUrl = upUrl;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostcode() {
        return postcode;
    }
}
