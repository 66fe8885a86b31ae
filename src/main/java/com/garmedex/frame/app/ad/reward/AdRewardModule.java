/*
 * Supplies the presenter's starting ad list, which is a new, empty, mutable ArrayList on each
 * call.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AdRewardModule {

    static List<AdControllerInfo> provideEmptyAdList() {

        return new ArrayList<>();
    }

}
