/*
 * Mutable static base addresses and an event code that the screens concatenate into request URLs.
 */
package com.veltanor.ksc2018.s2020;

public class Global {
    public static String EZVURL = "https://vote.example:4447/voting/";
    public static String CODE = "ksc2020s";
    public static String URL = "https://www.society.example:4443/workshop/2020spring/app/";

}
