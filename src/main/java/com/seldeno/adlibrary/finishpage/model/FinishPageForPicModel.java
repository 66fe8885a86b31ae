/*
 * Model for the picture finish page: it only forwards the repository manager to BaseModel and
 * declares PicPageView, adding no methods.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.seldeno.adlibrary.mvp.contract.PicPageView;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class FinishPageForPicModel extends BaseModel implements PicPageView {
    public FinishPageForPicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
