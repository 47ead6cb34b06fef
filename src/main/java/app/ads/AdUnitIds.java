/*
 * Supplies ad unit IDs as mutable static strings. The comma-joined fields and the bannerIds array
 * each repeat one ID, so each two-entry list names a single unit twice.
 */
package app.ads;

public class AdUnitIds {
    public static String  appOpenId= "YOUR_AD_UNIT_ID_1";
    public static String  nativeIds= "YOUR_AD_UNIT_ID_2"+","+"YOUR_AD_UNIT_ID_2";


    public static String  nativeId= "YOUR_AD_UNIT_ID_2";

    public static String interstitialIds="YOUR_AD_UNIT_ID_3"+","+"YOUR_AD_UNIT_ID_3";
    public static String   interstitialId = "YOUR_AD_UNIT_ID_3";

    public static String rewardId = "YOUR_AD_UNIT_ID_5";

    public static String[] bannerIds = {"YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_4"};

}
