/*
 * Static settings for KSC 2022, read directly by the screens: the event code, two server roots,
 * endpoints built from one root, title and URL tables, and an image-extension check. The side menu
 * reads linkUrl[group][child] by list position, so each row must stay in the same order as the
 * menu's group list.
 */
package com.veltanor.ksc2022f.modules;

/**
 * KSC 2022 settings: code, servers, and the pages of the home buttons and the side menu.
 */
public class GlobalF22 {
    /**
     * Sent as the "code" body parameter with every push-setting request.
     */
    public static String CODE = "ksc2022";
    public static String EZVURL = "https://photo-server.example:4447/voting/";
    public static String URL = "https://www.congress.example:4457";
    /**
     * These endpoints are joined to EZVURL once, when the class loads, so changing EZVURL later
     * does not change them.
     */
    public static String GET_PUSH = EZVURL + "php/bbs/get_push.php";
    public static String SET_PUSH = EZVURL + "php/bbs/set_push.php";
    public static String QUESTION_URL = EZVURL + "php/question/send.php";

    /**
     * Positions 0 to 3 match the children of the menu's first group, and position 5 is Floor Plan;
     * these are the subTitle values the menu sends.
     */
    public static String[] subTitle = {
            "Greetings"
            , "About KSC"
            , "Organizing Committee"
            , "Overview"
            , "Registration"
            , "Floor Plan"
    };

    /**
     * Home buttons bt1 to bt9.
     */
    public static String[] mainUrl = {
            "https://sessions.example:4447/voting_sync/php/session/glance.php"
            , "https://sessions.example:4447/voting_sync/php/session/list.php"
            , "https://sessions.example:4447/voting_sync/php/abstract/category.php"
            , "https://www.congress.example:4457/app/php/bbs/daily.php"
            , "https://sessions.example:4447/voting_sync/php/faculty/list.php"
            , "https://www.congress.example:4457/app/php/about/sponsor_eng.php"
            , "https://www.congress.example/app/php/about/index_eng.php"
            , "https://www.congress.example:4457/app/php/about/venue_eng.php"
            , "https://photo-server.example:4447/voting/php/bbs/list.php"
    };

    /**
     * Side-menu rows in group order; childless groups use [group][0].
     */
    public static String[][] linkUrl = {
            {"https://www.congress.example/app/php/about/index_eng.php", "https://www.congress.example/app/php/about/sub1_eng.php", "https://www.congress.example/app/php/about/sub2_eng.php", "https://www.congress.example/app/php/about/sub3_eng.php"}
            , {"https://sessions.example:4447/voting_sync/php/session/list.php?tab=1", "https://sessions.example:4447/voting_sync/php/session/list.php?tab=2", "https://sessions.example:4447/voting_sync/php/session/list.php?tab=3", ""}
            , {"https://sessions.example:4447/voting_sync/php/abstract/category.php"}
            , {"https://www.congress.example:4457/app/php/bbs/daily.php"}
            , {"https://sessions.example:4447/voting_sync/php/faculty/list.php"}
            , {"https://www.congress.example:4457/app/php/about/venue_eng.php"}
            , {"https://www.congress.example:4457/app/php/about/sponsor_eng.php", "https://www.congress.example:4457/app/php/about/exhibitor_eng.php"}
            , {"photo"}
            , {"https://photo-server.example:4447/voting/php/bbs/list.php"}
    };

    /**
     * Matches a substring anywhere in the argument rather than testing a suffix, as
     * Global.imgExtSearch does.
     */
    public static boolean imgExtSearch(String ex) {
        String[] extArry = {"jpeg", "gif", "jpeg", "jpg", "png"};
        for (int i = 0; i < extArry.length; i++) {
            // This is a substring test, so "photo.png", "image/png" and "a.jpg.bak" all return
            // true. A null argument throws NullPointerException.
            if (ex.contains(extArry[i])) {
                return true;
            }
        }
        // Reached only when no extension string occurs anywhere in the argument.
        return false;
    }
}
