/*
 * Loads the restore history from the model and tells the view to show either the list or an empty
 * state.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryModelContract;
import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryViewContract;

import java.util.ArrayList;

public class PicRestoreHistoryPresenter extends BasePresenter<PicRestoreHistoryModelContract, PicRestoreHistoryViewContract> {

    public PicRestoreHistoryPresenter(PicRestoreHistoryModelContract model, PicRestoreHistoryViewContract rootView) {
        super(model, rootView);
    }


    /**
     * Runs the model's directory walk on the calling thread. A null result and a zero-size result
     * both lead to showEmpty.
     */
    public void loadHistory() {
        ArrayList<ImgInfo> arrayList = mModel.getAllPicRestoreHistory();
        if (arrayList != null && arrayList.size() > 0) {
            mRootView.showList(arrayList);
        } else {
            mRootView.showEmpty();
        }
    }


}
