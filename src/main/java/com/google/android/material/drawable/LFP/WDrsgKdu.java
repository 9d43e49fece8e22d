/*
 * Holds a flat table of public static String fields with no methods, so other code reads each
 * value by class and field name and nothing here builds or checks them. None of the fields is
 * final, so any caller can reassign one at run time and every later reader sees the new value;
 * each field is process-wide shared mutable state.
 */
package com.google.android.material.drawable.LFP;

public class WDrsgKdu {

    public static String ISYjReWuOEfL = "cta";
    public static String JWN = "a_inputTextureCoordinate";
    public static String KPbytsTnXlc = "The Recorder doesn't support recording with audio";
    public static String OTifBwZteBvw = "resumeFunctionInCaseOfError is null";
    public static String UZWQcveeVSyqQ = "com.google.android.gms.ads.internal.rewarded.client.IRewardItem";
    public static String AHBIr = "#ff2f87f8";

    /**
     * This value and several others end in a newline, so an equality test against trimmed text
     * fails unless the trailing "\n" is stripped first.
     */
    public static String BWfLQafEhNXo =
            "GTPia8eRTwEa\n";
    public static String EFiuVEPPqTtzo =
            "Oh201ArNSP4NEykeHRgX\n";
    public static String ElhLRFQ = "video/divx";
    public static String KjA =
            "uAZCsMNPcj48KCMi\n";
    public static String KoTsoQkJrFJWayc = "IDFV_VALUE_CHANGED";
    public static String GYZjaK = "video_length";
    public static String PGvJPbyot =
            "IH2mIbbdDl0nPj84Njsg\n";
    public static String eXQdWisL = "SM-G950F";

    public static String tSiJThtuqrNDQTH =
            "zMPhADaHuDw=\n";
    public static String pvZTx = "";

    public static String JbzuvdrkSa = "frameRate";

    public static String gZhkiJcL = "ApertureValue";

    public static String PaGyQyIHuSrCH = "INCENTIVIZED_NO_AD_PRELOADED";


    public static String iDam = "float[]";
    public static String xFwDUaaM = "bufferForPlaybackAfterRebufferMs";
    /**
     * These numbers are stored as text, so a caller needing an int must parse them;
     * Integer.parseInt on this field yields 200.
     */
    public static String btNGcDOQeBzQk = "200";

    public static String SwmjWUOTqZ = "48";

    public static String zzLgVTORsUc = "value";
    public static String DAsV = "gads:read_ignore_click_action_param_open_gmsg:enabled";
    public static String xeopPISqUs = "zipIn";
    public static String tJOEbBIz = "minFaceSize";
    public static String wDAomnirCLj = "request_id";
    /**
     * TnzF is just the single line break that several other fields end with.
     */
    public static String TnzF = "\n";
    public static String XgoVhFsxgIVnXmg = "<this>";
    public static String unRpedJSL = "-";
    public static String lSfgisKmRh = "String";

    public static String tAzUq = "medianMs";

    public static String rYYHRkXcKSp = "first_install_v2";
    public static String qQLBj = "zzg";
    public static String SCRVxwpEZbnFk = "LEFT_ALIGN";


    public static String zxVYLePYSL = "android.intent.category.LAUNCHER";

    public static String Azbgd = "m_ad_rev_s_s";

    public static String WcuZfs = "clickArea";

    public static String WWETiBuu = "response_body_end";
    public static String nCPmLdi = "audio/mpeg";
    /**
     * The pattern has three %d slots filled in order, so String.format(xkD, 4, 10, 2) gives "Pos:
     * 4, limit: 10, len: 2"; passing fewer than three arguments throws.
     */
    public static String xkD = "Pos: %d, limit: %d, len: %d";

    public static String THBnhdwqhe = "The keySelector returned a null key";
    public static String xbsXijJDTMH = "af_ios_custom_url";

    /**
     * The leading comma and space mean this text only reads correctly when appended after an
     * earlier part.
     */
    public static String wdFBptbuy = ", prettyPrint=";
    public static String eqFjcAqUVLFS = "re_domain";
    public static String pNZxl = "mime";
    public static String NdJGqSmH = "...";

    public static String wLS = "ip";
    public static String oFD = "RemoteModelFileManager";

    public static String xECHXVOoNU = "There are more than one component";

    public static String CbIXujsy = "TB3-730F";

    /**
     * The trailing space lets a value be appended directly: vDFAcQPvZMxzU + 7 gives "Unsupported
     * message type: 7".
     */
    public static String vDFAcQPvZMxzU = "Unsupported message type: ";
    public static String KkbKJ = "setDataSource error : Is Online source : ";
    public static String yGCWjGEiNOMbwm = "Chamber Music";

    public static String rCJ = "Failed to get install referrer";
    public static String HukxAY = "no-nno";
    /**
     * Like the prefixes above, the trailing space separates this word from whatever is appended.
     */
    public static String ubspGapwovpunP = "Exception ";

}
