/*
 * Holds the results of a picture scan and the user's selection over them. Results are staged in
 * newItems by addNewItem or addNewItems. commitNewItems then moves them into scannedItems, the
 * full set, and items, the shown list; filterItems rebuilds items from scannedItems, and
 * sortByModified orders it newest first. The hidden flag on each PicDetailInfo serves as the
 * selection mark, and selectedCount is kept in step by the select, toggle, remove and filter
 * methods. Most methods lock on the manager itself; removeItem, deleteFile, sortByModified and the
 * plain getters do not.
 */
package com.dranemex.module.picrestore;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;
import com.dranemex.permissionsdk.sdk23permission.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PicRestoreListManager {


    /**
     * getItems returns this list directly, not a copy, so callers see every change the filter,
     * commit and remove methods make.
     */
    public  List<PicDetailInfo> items = Collections.synchronizedList(new ArrayList<PicDetailInfo>());
    /**
     * Number of shown items whose hidden flag is set; getSelectedCount reads it without the lock.
     */
    private int selectedCount;
    /**
     * Every committed result. filterItems picks from here, so an item removed from it can't come
     * back after a filter.
     */
    private List<PicDetailInfo> scannedItems = new ArrayList<>();
    public List<PicDetailInfo> newItems = new ArrayList<>();
    /**
     * Paths of every staged item. No remove or delete method takes entries out, so containsPath
     * stays true for a path once it has been staged.
     */
    private Set<String> itemPaths = new HashSet<>();
    public  void addNewItem(PicDetailInfo item) {
        synchronized (this) {
            newItems.add(item);
            itemPaths.add(item.filePath);
        }
    }

    public void addNewItems(List<PicDetailInfo> list) {
        synchronized (this) {
            newItems.addAll(list);
            for (PicDetailInfo info : list) {
                itemPaths.add(info.filePath);
            }
        }

    }

    /**
     * Marks or unmarks every shown item; items outside the current filter are left untouched.
     */
    public void selectAll(boolean select_state) {
        synchronized (this) {
            for (PicDetailInfo item : items) {
                item.setHidden(select_state);
            }
            if (select_state) {
                selectedCount = items.size();
            } else {
                selectedCount = 0;
            }
        }
    }

    /**
     * index must lie within items or get throws; the method returns the item's new state.
     */
    public boolean toggleItem(int index) {
        PicDetailInfo item;
        synchronized (this) {
            item = items.get(index);

            item.setHidden(!item.isHidden());
            if (item.isHidden()) {
                selectedCount++;
            } else {
                selectedCount--;
            }
        }
        return item.isHidden();
    }

    /**
     * Removes an item when its file is gone, or when both the modified time and the length equal
     * the recorded values. i advances only when nothing was removed, because removal shifts the
     * list. selectedCount drops for each removed item that was selected.
     */
    public void removeDeletedItems(List<FileChangeMonitor.FileSegment> modifyList) {
        synchronized (this) {
            PicDetailInfo temp;
            FileChangeMonitor.FileSegment temp2;
            for (int i = 0; i < items.size(); ) {
                boolean coutinue = false;

                temp = items.get(i);
                for (int j = 0; j < modifyList.size(); j++) {
                    temp2 = modifyList.get(j);

                    if (temp.getFilePath().equals(temp2.getFilePath())) {
                        if (!temp2.exists()) {
                            scannedItems.remove(temp);
                            items.remove(temp);
                            if (temp.isHidden()) {
                                selectedCount--;
                            }
                            coutinue = true;
                            break;
                        } else if (temp2.getLastModified() == temp.getLastModifiedTime()
                                && temp2.getLength() == temp.getSizeBytes()) {
                            scannedItems.remove(temp);
                            items.remove(temp);
                            if (temp.isHidden()) {
                                selectedCount--;
                            }
                            coutinue = true;
                            break;
                        }


                    }
                }
                if (!coutinue) {
                    i++;
                }
            }
        }

    }

    /**
     * Removes the item from both lists and deletes its file without taking the lock; selectedCount
     * and itemPaths are left as they are.
     */
    public void removeItem(PicDetailInfo info) {
        if (scannedItems != null && scannedItems.contains(info)) {
            scannedItems.remove(info);
        }
        if (items != null && items.contains(info)) {
            items.remove(info);
        }
        deleteFile(info);

    }

    public void deleteFile(PicDetailInfo info) {
        // Paths under android/data, in any letter case, are deleted through the DocumentFile from
        // PermissionHelper, and nothing happens when none is returned. Other paths use
        // File.delete, whose result is ignored.
        if (info.filePath != null && info.filePath.toLowerCase().contains("android/data")) {
            DocumentFile documentFile = PermissionHelper.getDocumentFile(CommonApplication.getContext(), info.filePath);
            if (documentFile != null) {
                documentFile.delete();
            }
        } else {
            File f = new File(info.filePath);
            f.delete();
        }
    }


    public void deleteSelected() {
        synchronized (this) {
            // Uses the same index rule as removeDeletedItems: i moves on only past items that
            // stay. Each selected item leaves both lists, lowers selectedCount by one and has its
            // file deleted while the lock is held.
            for (int i = 0; i < items.size(); ) {
                PicDetailInfo item = items.get(i);
                if (item.isHidden()) {
                        scannedItems.remove(item);
                        items.remove(item);
                        selectedCount--;
                        deleteFile(item);
                } else {
                    i++;
                }
            }
        }

    }

    public void filterItems(int modified_state, int size_sate,
                            boolean isHidden_fitter) {
        synchronized (this) {


            // Rebuilds items from scannedItems, clears every item's selection and resets
            // selectedCount to 0.
            long currentTime = System.currentTimeMillis();
            // A year here is 360 days: 31104000000 ms is 360 × 86400000, and the two- and
            // three-year values are 720 and 1080 days.
            final long twoYear = 62208000000l;//2年
            final long threeYear = 93312000000l;//3年

            items.clear();
            final long twelveMonths = 31104000000l;//1年
            List<PicDetailInfo> position_one = new ArrayList<>();
            List<PicDetailInfo> position_two = new ArrayList<>();
            List<PicDetailInfo> position_three = new ArrayList<>();
            items.clear();
            for (PicDetailInfo fileInfo : scannedItems) {
                fileInfo.setHidden(false);
                long size = fileInfo.computeByteCount();
                boolean modified = false;
                boolean size_flag = false;
                boolean isHidden = true;
                //1:不限;2:1年内;3:2年内;4:3年内;5:3年前;
                if (modified_state == 1) {
                    modified = true;
                } else if (modified_state == 2) {
                    // getDuration is compared as a timestamp. A file dated 400 days before now
                    // fails state 2 (over 360) and passes state 3. A modified_state outside 1 to 5
                    // leaves the flag false, so no item passes.
                    modified = currentTime - fileInfo.getDuration() <= twelveMonths;

                } else if (modified_state == 3) {
                    modified = currentTime - fileInfo.getDuration() <= twoYear;
                } else if (modified_state == 4) {
                    modified = currentTime - fileInfo.getDuration() <= threeYear;

                } else if (modified_state == 5) {
                    modified = currentTime - fileInfo.getDuration() > threeYear;
                }
                //1:不限;2:500K内;3:500K以上;
                if (size_sate == 1) {
                    size_flag = true;
                } else if (size_sate == 2) {
                    // 500 * 1024 is 512000 bytes; a size of exactly 512000 counts as within the
                    // limit.
                    size_flag = size <= 500 * 1024
                    ;

                } else if (size_sate == 3) {
                    size_flag = size > 500 * 1024;
                }
                // 开启时过滤掉500K以内的文件
                if (isHidden_fitter) {
                    // With the switch on, this reduces to size > 512000, so together with
                    // size_sate 2 no item passes.
                    isHidden = !isHidden_fitter | size > 500 * 1024;
                }
                if (modified && size_flag && isHidden) {
                    // Items whose position is not 1, 2 or 3 are dropped.
                    if (fileInfo.getPosition()== 1) {
                        position_one.add(fileInfo);
                    } else if (fileInfo.getPosition() == 2) {
                        position_two.add(fileInfo);
                    } else if (fileInfo.getPosition() == 3) {
                        position_three.add(fileInfo);
                    }
                }
            }
            items.addAll(position_one);
            items.addAll(position_two);
            items.addAll(position_three);
            // Collections.sort is stable, so the position order above survives only among items
            // with equal modification times.
            sortByModified();
            position_one.clear();
            position_two.clear();
            position_three.clear();
            selectedCount = 0;
        }
    }

    /**
     * Exported items leave the list; selectedCount drops for each that was selected.
     */
    public void onExported(List<LoadingDialog.LoadCallback> exported) {
        synchronized (this) {
            for (LoadingDialog.LoadCallback item : exported) {
                scannedItems.remove(item);
                // The && means the cast runs only after items.remove has returned true.
                if (items.remove(item) && ((PicDetailInfo) item).isHidden()) {
                    selectedCount--;
                }
            }
        }
    }

    public List<PicDetailInfo> getNewItems() {
        return newItems;
    }

    public List<PicDetailInfo> getSelectedItems() {
        List<PicDetailInfo> selectedItems = new ArrayList<>();

        synchronized (this) {
            for (PicDetailInfo item : items) {
                if (item.isHidden()) {
                    selectedItems.add(item);
                }
            }

        }
        return selectedItems;
    }

    public List<PicDetailInfo> getItems() {
        return items;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * An empty list counts as all selected.
     */
    public boolean isAllSelected() {
        synchronized (this) {
            for (PicDetailInfo item : items) {
                if (!item.isHidden())
                    return false;
            }
            return true;
        }
    }

    public boolean containsPath(String itemPath) {
        synchronized (this) {
            return itemPaths.contains(itemPath);
        }
    }

    public  void commitNewItems() {
        synchronized (this) {
            // Staged items are appended without filtering or sorting, so items may hold entries
            // outside the current filter until filterItems runs again.
            items.addAll(newItems);
            scannedItems.addAll(newItems);
            newItems.clear();
        }
    }

    public void sortByModified() {

        // Compares each file's current time on disk, not the stored value: newer files come first
        // and equal times return 0. For times 2000 and 1000, compare returns -1 and puts the newer
        // one ahead. File.lastModified gives 0 for a missing file, so such files sort last.
        Collections.sort(items, new Comparator<PicDetailInfo>() {

            @Override
            public int compare(PicDetailInfo object1, PicDetailInfo object2) {
                try {
                    File a = new File(object1.filePath);
                    File b = new File(object2.filePath);

                    if (a.lastModified() == b.lastModified()) {
                        return 0;
                    }
                    if (a.lastModified() < b.lastModified()) {
                        return 1;
                    }
                } catch (Throwable e) {
                }
                // Also reached when comparing throws, which puts object1 first.
                return -1;
            }
        });
    }
}
