// Small working replacement for MVPArms' GlobalConfigModule, written from its callers: the options
// that ConfigModules set through the Builder (a GlobalHttpHandler).
package com.jess.arms.di.module;

import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

public final class GlobalConfigModule {
    private final GlobalHttpHandler mHandler;

    private GlobalConfigModule(Builder builder) {
        mHandler = builder.handler;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    public static final class Builder {
        private GlobalHttpHandler handler;

        private Builder() {
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
