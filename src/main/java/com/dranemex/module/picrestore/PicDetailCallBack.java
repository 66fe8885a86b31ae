package com.dranemex.module.picrestore;

import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;

/**
 * What the detail dialog asks its owner to do with the item on screen.
 */
public interface PicDetailCallBack {
    void recover(PicDetailInfo item);

    void delete(PicDetailInfo item);

    void dismiss(int position);
}
