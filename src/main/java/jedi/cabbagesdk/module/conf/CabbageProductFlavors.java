/*
 * Lists the channel identifiers as string constants, one per distribution channel or channel
 * variant. No two constants share a value, and every value is lowercase, so the value and not the
 * constant's name is what identifies a channel. Names and values do not always match: HUCHI_ZHIQU
 * holds "zhiqu", and DORTAVIA_TAPTAP holds "youdataptap". Several values are prefixes of others,
 * such as "ss" and "ss_v2", "quick" and "quick_sanyou", "oppo" and "oppo_ml", "uc" and "uc_dj", so
 * only an exact, case-sensitive match tells these channels apart.
 */
package jedi.cabbagesdk.module.conf;

/**
 * 渠道标识
 */
public class CabbageProductFlavors {

    /**
     * Distinct from HUCHI below; both contain "huchi", but they are separate values and only
     * equality separates them.
     */
    public static final String HAIWAI_HUCHI = "haiwai_huchi";//无缘无渠道海外定制版

    public static final String HUCHI = "huchi";
    /**
     * The constant name says HUCHI but the value is "zhiqu" alone, with no "huchi" in it.
     */
    public static final String HUCHI_ZHIQU = "zhiqu";//无缘无渠道定制版，走直渠统一方案
    public static final String HONOR = "honor";
    public static final String caohua = "caohua";//草花
    public static final String caohua_v2 = "caohua_v2";/**草花2*/
    public static final String GONGTANG = "gongtang";//宫唐
    public static final String HUAWEI_V650 = "huawei_v650";
    public static final String JOLO = "jolo";
    public static final String mianyou = "mianyou";//免邮
    public static final String chanmeng = "chanmeng";//禅盟
    public static final String kuku = "kuku";//酷酷副包
    public static final String vivo = "vivo";
    public static final String xiaomi = "xiaomi";
    public static final String meizu = "meizu";//魅族
    public static final String mzw = "mzw";
    public static final String oppo = "oppo";
    public static final String m4399 = "m4399";
    public static final String qihoo = "qihoo";
    public static final String shoumeng = "shoumeng";
    public static final String samsung = "samsung";//三星
    /**
     * samsung, samsung_new, ss_v2 and ss are four separate values even though the comments tie
     * some of them to the same brand.
     */
    public static final String samsung_new = "samsung_new";//三星新接入
    public static final String ss_v2 = "ss_v2";
    public static final String yyb = "yyb";
    public static final String amigo = "amigo";//阿米果
    public static final String bilibili = "bilibili";//哔哩哔哩
    public static final String coolpad = "coolpad";//酷派
    public static final String ewan = "ewan";
    public static final String guaimao = "guaimao";
    public static final String guopan = "guopan";
    public static final String haodong = "haodong";
    /**
     * The version digits are part of the value itself, so this is a different identifier from
     * "haodong".
     */
    public static final String haodong_v1_0_25 = "haodong_v1_0_25";//浩动2
    /**
     * "honor_app" and "honor" are separate identifiers.
     */
    public static final String HONOR_APP = "honor_app";//荣耀应用市场sdk
    public static final String XIAOYOU_HYKB = "xiaoyou_hykb";//逍遥（海游记平台）
    public static final String XIAOYOU_INTINY = "xiaoyou_intiny";//逍遥（inTiny平台）
    public static final String XIAOYOU_TAPTAP = "xiaoyou_taptap";//逍遥（taptap平台）
    public static final String DORTAVIA_HYKB = "dortavia_hykb";//有打（海游记平台）
    public static final String lenovo = "lenovo";
    public static final String leidian = "leidian";//雷电
    public static final String ty = "ty";//天翼
    /**
     * "shoumeng207" is its own value, not a variant that a match on "shoumeng" would find.
     */
    public static final String shoumeng207 = "shoumeng207";
    public static final String PARADISE233 = "paradise233";//233
    public static final String QUICK_SANYOU = "quick_sanyou";//quick三优品牌
    public static final String wanka = "wanka";//玩咖
    public static final String HAIWAI_QUICK = "haiwai_quick";//海外quick
    /**
     * Differs from XIAOYOU_TAPTAP only by the trailing "2".
     */
    public static final String XIAOYOU_TAPTAP2 = "xiaoyou_taptap2";
    public static final String momoyu = "momoyu";//陌陌鱼
    public static final String YOUWANG = "youwang";
    public static final String wanzi = "wanzi";
    public static final String huluxia_v1 = "huluxia_v1";//葫芦侠

    public static final String nubia = "nubia";//努比亚
    public static final String yeshen = "yeshen";//野神
    public static final String yehua = "yehua";/**野花游戏*/
    /**
     * The value has no underscore ("youdataptap"), unlike "dortavia_hykb", so use the constant rather
     * than typing the string.
     */
    public static final String DORTAVIA_TAPTAP = "youdataptap";
    public static final String mj = "mj";/**梦姬*/
    public static final String oppo_ml = "oppo_ml";
    public static final String oppo_dj = "oppo_dj";

    public static final String quick = "quick";
    public static final String ss = "ss";
    public static final String uc = "uc";
    public static final String qiangwan = "qiangwan";
    public static final String yunqi = "yunqi";
    public static final String uc_dj = "uc_dj";
    public static final String mumu = "mumu";
}
