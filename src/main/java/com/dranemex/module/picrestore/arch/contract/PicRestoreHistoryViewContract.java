/*
 * View side of the restore history screen: the presenter shows either the restored files or an
 * empty state here.
 */
package com.dranemex.module.picrestore.arch.contract;

import android.content.Context;

import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.jess.arms.mvp.IView;

import java.util.ArrayList;

public interface PicRestoreHistoryViewContract extends IView {
    Context getContext();

    void showList(ArrayList<ImgInfo> list);

    void showEmpty();
}
