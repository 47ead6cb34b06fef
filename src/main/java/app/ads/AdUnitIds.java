package app.ads;

/**
 * The plural fields hold comma-joined ids, e.g. "A,B"; the singular fields hold one id.
 */
public class AdUnitIds {
    public static String  homeBannerId= "YOUR_AD_UNIT_ID_1";
    public static String  homeBannerIds= "YOUR_AD_UNIT_ID_2"+","+"YOUR_AD_UNIT_ID_2";


    public static String  listBannerId= "YOUR_AD_UNIT_ID_2";

    public static String listNativeIds="YOUR_AD_UNIT_ID_3"+","+"YOUR_AD_UNIT_ID_3";
    public static String   listNativeId = "YOUR_AD_UNIT_ID_3";

    public static String rewardId = "YOUR_AD_UNIT_ID_5";

    public static String[] previewBannerIds = {"YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_4"};

}
