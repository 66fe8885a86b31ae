/*
 * Model side of the scan result screen; it adds nothing beyond IModel.
 */
package com.dranemex.module.picrestore.arch.contract;

import com.jess.arms.mvp.IModel;

public interface PicRestoreRefactorModelContract extends IModel {
}
