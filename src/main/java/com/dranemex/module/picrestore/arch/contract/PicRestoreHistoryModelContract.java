/*
 * Model side of the restore history screen, which yields the restored files as one list.
 */
package com.dranemex.module.picrestore.arch.contract;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.jess.arms.mvp.IModel;

import java.util.ArrayList;

public interface PicRestoreHistoryModelContract extends IModel {
    ArrayList<ImgInfo> getAllPicRestoreHistory();
}
