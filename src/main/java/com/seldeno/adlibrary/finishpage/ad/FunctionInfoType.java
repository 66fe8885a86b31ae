/*
 * Holds the string constants that label the function or page a report comes from. Every value
 * except HOME_CIICK repeats its field name exactly, so a value read in a log or payload can be
 * traced back to its constant by text search. The constants are grouped by prefix, with the same
 * HOME/INFO and RESTORE/DELETE/PLAY suffixes repeated for each group.
 */
package com.seldeno.adlibrary.finishpage.ad;

public class FunctionInfoType {

    /**
     * Value and name are the same string.
     */
    public static final String FUNCTIONINFOTYPE_HOME = "FUNCTIONINFOTYPE_HOME";

    /**
     * The field name ends in CIICK but the value ends in CLICK, so a text search for one spelling
     * will not find the other.
     */
    public static final String FUNCTIONINFOTYPE_HOME_CIICK = "FUNCTIONINFOTYPE_HOME_CLICK";

    /**
     * Starts the ZPHF group; the constants below combine HOME or INFO with RESTORE, DELETE or
     * PLAY.
     */
    public static final String FUNCTIONINFOTYPE_ZPHF_HOME = "FUNCTIONINFOTYPE_ZPHF_HOME";

    /**
     * The VIDEO_ZPHF constants cover restore, delete and play actions from both HOME and INFO
     * positions.
     */
    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE";

    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE";

    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE";

    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE";

    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY";

    /**
     * The WX_ZPHF constants repeat the HOME/INFO by RESTORE/DELETE pattern without a PLAY entry.
     */
    public static final String FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE";

    public static final String FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE";

    public static final String FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE";

    public static final String FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE";


    /**
     * The WX_VIDEO_ZPHF block uses the same five suffixes as the VIDEO_ZPHF block, with WX added
     * to both name and value.
     */
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY";


    /**
     * The QQ_ZPHF block has four constants, including HOME_INFO_DELETE but no INFO_DELETE and no
     * PLAY.
     */
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE";
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE";
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE";

    /**
     * Without a channel prefix, these two are distinct from the WX and QQ delete constants above.
     */
    public static final String FUNCTIONINFOTYPE_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE";

    public static final String FUNCTIONINFOTYPE_ZPHF_INFO_DELETE = "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE";


    /**
     * PIC and DETAIL_PIC differ only by the DETAIL segment, so comparisons must use the full
     * string.
     */
    public static final String FUNCTIONINFOTYPE_ZPHF_PIC = "FUNCTIONINFOTYPE_ZPHF_PIC";

    public static final String FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC = "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC";


    /**
     * BXX constants appear both under ZPHF and on their own with VIDEO and PIC suffixes.
     */
    public static final String FUNCTIONINFOTYPE_ZPHF_BXX = "FUNCTIONINFOTYPE_ZPHF_BXX";

    public static final String FUNCTIONINFOTYPE_BXX_VIDEO  = "FUNCTIONINFOTYPE_BXX_VIDEO";

    public static final String FUNCTIONINFOTYPE_BXX_PIC = "FUNCTIONINFOTYPE_BXX_PIC";

    public static final String FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX = "FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX";

    /**
     * The CDSC constants follow the same DETAIL, HOME_DELETE and INFO_DELETE naming as the ZPHF
     * ones.
     */
    public static final String FUNCTIONINFOTYPE_CDSC = "FUNCTIONINFOTYPE_CDSC";

    public static final String FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC = "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC";

    public static final String FUNCTIONINFOTYPE_CDSC_HOME_DELETE = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";

    public static final String FUNCTIONINFOTYPE_CDSC_INFO_DELETE = "FUNCTIONINFOTYPE_CDSC_INFO_DELETE";


    public static final String FUNCTIONINFOTYPE_PREFERETIA = "FUNCTIONINFOTYPE_PREFERETIA";

    /**
     * From here the constants are single entries with no matching RESTORE or DELETE variants.
     */
    public static final String FUNCTIONINFOTYPE_MAIN_BXX_BUTTON = "FUNCTIONINFOTYPE_MAIN_BXX_BUTTON";

    public static final String FUNCTIONINFOTYPE_BXX_HOME = "FUNCTIONINFOTYPE_BXX_HOME";

    public static final String FUNCTIONINFOTYPE_CDSC_HOME = "FUNCTIONINFOTYPE_CDSC_HOME";

    public static final String FUNCTIONINFOTYPE_HTB = "FUNCTIONINFOTYPE_HTB";

    /**
     * The two GRZX constants share a prefix and differ only in their last segment.
     */
    public static final String FUNCTIONINFOTYPE_GRZX_HYTQ = "FUNCTIONINFOTYPE_GRZX_HYTQ";

    public static final String FUNCTIONINFOTYPE_GRZX_LJKT = "FUNCTIONINFOTYPE_GRZX_LJKT";
}
