/*
 * Holds the 2023 cardiology joint meeting's settings as public static fields: the meeting code,
 * the server bases, endpoint addresses built from those bases, and the page addresses behind the
 * home buttons and side-menu rows. It also has a check that looks for an image extension anywhere
 * in a string. Other code reads the fields directly, and nothing here copies or guards them.
 */
package com.veltanor.ksc2023s.modules;

/**
 * 2023 cardiology joint meeting settings: code, servers, and the pages of the home buttons and the side menu.
 */
public class GlobalS23 {
    public static String CODE = "kscs2023";
    public static String EZVURL = "https://voting.example:4447/voting/";
    public static String URL = "https://congress.example";
    /**
     * These endpoint strings are built from EZVURL once, when the class initializes, so assigning
     * a new EZVURL later leaves GET_PUSH, SET_PUSH, QUESTION_URL and LECTURE_LIST pointing at the
     * old base.
     */
    public static String GET_PUSH = EZVURL + "php/bbs/get_push.php";
    public static String SET_PUSH = EZVURL + "php/bbs/set_push.php";
    public static String QUESTION_URL = EZVURL + "php/question/send.php";
    public static String LECTURE_LIST = EZVURL + "php/question/lecture_list.php";

    public static String[] subTitle = {
            "Overview"
            , "Organizing Committee"
            , ""
            , ""
            , ""
            , "Floor Plan"
    };

    /**
     * Home buttons bt1 to bt9.
     */
    public static String[] mainUrl = {
            "https://conference.example:4447/voting_sync/php/session/glance.php"
            , "https://conference.example:4447/voting_sync/php/session/list.php"
            , "https://conference.example:4447/voting_sync/php/abstract/category.php"
            , "https://congress.example/app/php/bbs/daily.php"
            , "https://conference.example:4447/voting_sync/php/faculty/list.php"
            , "https://congress.example/app/php/about/venue_eng.php"
            , "https://congress.example/app/php/about/sub3_eng.php"
            , "photo"
            , "https://voting.example:4447/voting/php/bbs/list.php"
    };

    /**
     * Side-menu rows in group order; childless groups use [group][0].
     */
    public static String[][] linkUrl = {
            {"https://congress.example/app/php/about/sub3_eng.php", "https://congress.example/app/php/about/sub2_eng.php"}
            , {"https://conference.example:4447/voting_sync/php/session/list.php?tab=1", "https://conference.example:4447/voting_sync/php/session/list.php?tab=2", ""}
            , {"https://conference.example:4447/voting_sync/php/abstract/category.php"}
            , {"https://congress.example/app/php/bbs/daily.php"}
            , {"https://conference.example:4447/voting_sync/php/faculty/list.php"}
            , {"https://congress.example/app/php/about/venue_eng.php"}
            , {"https://congress.example/app/php/about/sponsor_eng.php", "https://congress.example/app/php/about/exhibitor_eng.php"}
            , {"photo"}
            , {"https://voting.example:4447/voting/php/bbs/list.php"}
    };

    /**
     * Matches a substring anywhere in the argument rather than testing a suffix, as
     * Global.imgExtSearch does.
     */
    public static boolean imgExtSearch(String ex) {
        String[] extArry = {"jpeg", "gif", "jpeg", "jpg", "png"};
        // Entries are tried in order, and the first one found ends the search. Because contains is
        // case-sensitive, "photo.png" returns true while "photo.JPG" returns false. A null
        // argument throws NullPointerException at the first contains call.
        for (int i = 0; i < extArry.length; i++) {
            if (ex.contains(extArry[i])) {
                return true;
            }
        }
        // Reached only when none of the entries occurs in ex, for example for "doc.pdf".
        return false;
    }
}
