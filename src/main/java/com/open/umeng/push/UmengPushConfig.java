/*
 * Configuration for UmengPushHelper, built by chaining setters. The fields are package-private and
 * are read directly by the helper. PreBuilder takes a self-referencing type parameter, so its
 * setters return the subclass type; an initBuilder chain can therefore mix pre-init and vendor
 * setters in any order. Fields that are never set stay null, or false for mLogEnabled.
 */
package com.open.umeng.push;

/**
 * Umeng keys for UmengPushHelper: PreBuilder takes what pre-init needs, initBuilder adds the
 * vendor push channel ids.
 */
public class UmengPushConfig {
    /**
     * The fields have no getters; classes in this package read them directly.
     */
    String mAppKey;
    String mAppSecret;
    String mResourcePkgName;
    boolean mLogEnabled;
    String mChannelId;
    String mOppoId;
    String mOppoKey;
    String mVivoId;
    String mVivoKey;
    String mHuaweiId;
    String mXiaoMiId;
    String mXiaoMiKey;

    /**
     * The unchecked (B) this cast holds only when a subclass names itself as B, as initBuilder
     * does with PreBuilder<initBuilder>.
     */
    @SuppressWarnings("unchecked")
    public static class PreBuilder<B extends PreBuilder<B>> {
        /**
         * Each builder creates exactly one config object, and every setter writes into it.
         */
        final UmengPushConfig mConfig = new UmengPushConfig();

        public B setmAppKey(String appKey) {
            mConfig.mAppKey = appKey;
            return (B) this;
        }

        public B setmAppSecret(String appSecret) {
            mConfig.mAppSecret = appSecret;
            return (B) this;
        }

        public B setmResourcePkgName(String resourcePkgName) {
            mConfig.mResourcePkgName = resourcePkgName;
            return (B) this;
        }

        public B setLogEnabled(boolean logEnabled) {
            mConfig.mLogEnabled = logEnabled;
            return (B) this;
        }

        public B setmChannelId(String channelId) {
            mConfig.mChannelId = channelId;
            return (B) this;
        }

        /**
         * This returns the builder's own object, not a copy, so setter calls made after build()
         * still change the returned config.
         */
        public UmengPushConfig build() {
            return mConfig;
        }
    }

    /**
     * Its own setters return this directly. The inherited setters return initBuilder through the
     * type parameter.
     */
    public static class initBuilder extends PreBuilder<initBuilder> {
        public initBuilder setmOppoId(String oppoId) {
            mConfig.mOppoId = oppoId;
            return this;
        }

        public initBuilder setmOppoKey(String oppoKey) {
            mConfig.mOppoKey = oppoKey;
            return this;
        }

        public initBuilder setmVivoId(String vivoId) {
            mConfig.mVivoId = vivoId;
            return this;
        }

        public initBuilder setmVivoKey(String vivoKey) {
            mConfig.mVivoKey = vivoKey;
            return this;
        }

        public initBuilder setmHuaweiId(String huaweiId) {
            mConfig.mHuaweiId = huaweiId;
            return this;
        }

        public initBuilder setmXiaoMiId(String xiaoMiId) {
            mConfig.mXiaoMiId = xiaoMiId;
            return this;
        }

        public initBuilder setmXiaoMiKey(String xiaoMiKey) {
            mConfig.mXiaoMiKey = xiaoMiKey;
            return this;
        }
    }
}
