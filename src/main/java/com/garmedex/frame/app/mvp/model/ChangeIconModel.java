/*
 * Model with no requests of its own: it hands the repository manager to BaseModel and can serve
 * wherever a VipPayPresenter is expected.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.frame.app.vippay.VipPayPresenter;

public class ChangeIconModel extends BaseModel implements VipPayPresenter {

    public ChangeIconModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
