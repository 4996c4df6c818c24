/*
 * Holds two base addresses that MainActivity appends paths to, plus a code string.
 */
package com.veltanor.ksc2018.s2019;

public class Global {
    public static String EZVURL = "https://voting.example:4447/voting/";
    public static String URL = "http://society.example/workshop/2019spring/app/";


    public static String CODE = "ksc2019s";
}
