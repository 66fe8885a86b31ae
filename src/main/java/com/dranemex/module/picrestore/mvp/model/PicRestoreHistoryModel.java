/*
 * Collects the files under the camera directory path from PicRestoreUtil as ImgInfo entries for
 * the history presenter. It walks subfolders depth-first and gathers everything into one list.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.picrestore.PicRestoreUtil;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryModelContract;

import java.io.File;
import java.util.ArrayList;

public class PicRestoreHistoryModel extends BaseModel implements PicRestoreHistoryModelContract {
    public PicRestoreHistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Adds every file under dirInfo, at any depth, to pList and returns that same list. A null,
     * missing, non-directory or empty dirInfo leaves the list unchanged. Entries follow listFiles
     * order, and a subfolder's files are inserted at the point where that subfolder appears.
     */
    public ArrayList<ImgInfo> getAllFile(ArrayList<ImgInfo> pList, File dirInfo) {
        if (dirInfo == null)
            return pList;
        if (!dirInfo.exists())
            return pList;
        if (!dirInfo.isDirectory())
            return pList;
        if (dirInfo.listFiles() == null || dirInfo.listFiles().length <= 0) {
            return pList;
        }
        File[] allFile = dirInfo.listFiles();
        for (File f : allFile) {
            if (f == null)
                continue;
            if (f.isDirectory()) {
                // 递归时直接向同一个列表中添加
                getAllFile(pList, f);
            } else {
                // Files whose names end in .nomedia are skipped, so a folder holding only that
                // marker adds nothing.
                if (f.getName().endsWith(".nomedia"))
                    continue;
                ImgInfo temp = new ImgInfo(f);
                pList.add(temp);
            }
        }
        return pList;
    }

    @Override
    public ArrayList<ImgInfo> getAllPicRestoreHistory() {
        String cameraPath = PicRestoreUtil.getCameraDirPath();
        ArrayList listT = new ArrayList<>();
        File taskDir = new File(cameraPath);
        return getAllFile(listT, taskDir);
    }
}
