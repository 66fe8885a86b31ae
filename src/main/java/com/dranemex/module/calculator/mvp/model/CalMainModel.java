/*
 * Model for the calculator main screen; it only passes the repository manager on to BaseModel and
 * adds no data access.
 */
package com.dranemex.module.calculator.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.calculator.contract.CalMainModelContract;

public class CalMainModel extends BaseModel implements CalMainModelContract {
    public CalMainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
