/*
 * Holds app-wide settings as public static fields: a code string, two server base addresses, push
 * endpoints, menu titles and tables of page URLs. It also has a helper that tests a string for
 * image extensions. None of the fields is final, so any class can reassign them at runtime. Values
 * built when the class loads, such as the push URLs, do not follow later changes.
 */
package com.veltanor.ksc2020f.modules;

public class Global {
    public static String CODE = "ksc2020";
    public static String EZVURL = "https://vote.example:4447/voting/";
    public static String URL = "https://congress.example:4457";
    public static String GET_PUSH = EZVURL + "php/bbs/get_push.php";
    public static String SET_PUSH = EZVURL + "php/bbs/set_push.php";

    /**
     * Six titles; mainUrl below also holds six entries.
     */
    public static String[] subTitle = {"Greetings", "About KSC", "Organizing Committee", "Overview", "Registration", "Floor Plan"};
    public static String[] mainUrl = {
            "https://vote.example:4447/voting_sync/php/faculty/list.php"
            , "https://congress.example:4457/app/php/about/live.php"
            , "https://vote.example:4447/voting_sync/php/session/list.php"
            , "https://congress.example:4457/app/php/about/sponsor_eng.php"
            , "https://vote.example:4447/voting_sync/php/abstract/category.php"
            , "https://vote.example:4447/voting/php/bbs/view.php?sid=480&code=ksc2020"
    };

    /**
     * Jagged table of eight rows with lengths seven, four, three, then one each, so code reading
     * it must bound each index by that row's own length; row 1's last entry is an empty string.
     */
    public static String[][] linkUrl = {
            {"https://congress.example:4457/app/php/about/index_eng.php"
                    , "https://congress.example:4457/app/php/about/sub1_eng.php"
                    , "https://congress.example:4457/app/php/about/sub2_eng.php"
                    , "https://congress.example:4457/app/php/about/sub3_eng.php"
                    , "https://congress.example:4457/app/php/about/registInfo_eng.php"
                    , "https://congress.example:4457/app/php/about/venue_eng.php"
                    , "https://congress.example:4457/app/php/about/confInfo.php"
            }
            , {"https://vote.example:4447/voting_sync/php/session/list.php?tab=1"
            , "https://vote.example:4447/voting_sync/php/session/list.php?tab=2"
            , "https://vote.example:4447/voting_sync/php/session/list.php?tab=3"
                ,""
            }
            , {"https://vote.example:4447/voting_sync/php/abstract/category.php?parent=1"
            , "https://vote.example:4447/voting_sync/php/abstract/category.php?parent=2"
            , "https://vote.example:4447/voting_sync/php/abstract/category.php?parent=3"}
            , {"https://congress.example:4457/app/php/bbs/daily.php"}
            , {"https://vote.example:4447/voting_sync/php/faculty/list.php"}
            , {"https://congress.example:4457/app/php/about/sponsor_eng.php"}
            , {"https://vote.example:4447/voting/php/bbs/list.php"}
            , {"https://vote.example:4447/voting/php/feedback/view.php"}
    };


    /**
     * True when ex contains any listed extension anywhere, not only at the end: "image/png" and
     * "a.png.txt" both match, while "PNG" does not because contains is case-sensitive; a null ex
     * throws NullPointerException.
     */
    public static boolean imgExtSearch(String ex) {
        String[] extArry = {"jpeg", "gif", "jpeg", "jpg", "png"};
        for (int i = 0; i < extArry.length; i++) {
            if (ex.contains(extArry[i])) {
                return true;
            }
        }
        return false;
    }
}
