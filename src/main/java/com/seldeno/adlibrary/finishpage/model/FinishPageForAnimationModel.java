/*
 * Model for the animation finish page: it only passes the repository manager to BaseModel and
 * declares AnimationPageView, adding no methods.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.seldeno.adlibrary.mvp.contract.AnimationPageView;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class FinishPageForAnimationModel extends BaseModel implements AnimationPageView {
    public FinishPageForAnimationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
