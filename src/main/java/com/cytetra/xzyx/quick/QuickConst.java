package com.cytetra.xzyx.quick;

/**
 * 渠道为本游戏分配的参数
 */
public class QuickConst {
    // Placeholders: the values the channel issues for this game are not part of this source.
    public static final String Product_Code = "PRODUCT_CODE_PLACEHOLDER";
    public static final String Product_Key = "PRODUCT_KEY_PLACEHOLDER";
}
