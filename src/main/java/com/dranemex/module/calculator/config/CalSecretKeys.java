/*
 * Holds one public, modifiable static string key named for calculator history records.
 */
package com.dranemex.module.calculator.config;

public class CalSecretKeys {
    /**
     * 计算器历史记录SecretKey
     */
    public static String recordSecret = "cal_recordSecret";
}
