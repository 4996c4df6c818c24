package com.veltanor.ksc2018.s2020;

/**
 * One splash banner of php/banner/list.php: its image and how long it shows (ms).
 */
public class BannerDTO {
    private int sid;
    private int gubun;
    private String imgUrl;
    private String linkUrl;
    private int time;

    public BannerDTO(int sid, int gubun, String imgUrl, String linkUrl, int time) {
        this.sid = sid;
        this.gubun = gubun;
        this.imgUrl = imgUrl;
        this.linkUrl = linkUrl;
        this.time = time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTime() {
        return time;
    }
}
