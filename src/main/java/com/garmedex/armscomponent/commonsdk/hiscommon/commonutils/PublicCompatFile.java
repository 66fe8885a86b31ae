/*
 * Gives one File-like API over a location that is either a plain java.io.File or, when
 * AndroidDataUtil reports that the path needs the Storage Access Framework, a single-Uri
 * DocumentFile. Each query uses documentFile when it is set and otherwise falls back to file or
 * filePath. Children returned by listFiles and listFilesAndTraverse are wrapped from their Uri in
 * document mode, or from their absolute path in file mode. The path constructor therefore decides
 * the mode again for each child.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublicCompatFile {
    public  String filePath;
    private Uri filePathUri;

    private DocumentFile documentFile;
    private File file;

    /**
     * file is always set here; documentFile is set only when the path needs SAF access, and that
     * choice selects the branch in every later method.
     */
    public PublicCompatFile(String filePathCommonString) {
        filePath = filePathCommonString;
        file = new File(filePathCommonString);
        if (AndroidDataUtil.isUseSAF_ByFile(filePathCommonString)) {
            filePathUri = AndroidDataUtil.pathToUri(filePath);
            documentFile = DocumentFile.fromSingleUri(CommonApplication.getAppContext(), filePathUri);
        }
    }

    /**
     * file stays null on this path, so this object relies on documentFile for every query, and
     * filePath holds the Uri string.
     */
    public PublicCompatFile(Uri filePathUri) {
        this.filePathUri = filePathUri;
        filePath = filePathUri.toString();
        documentFile = DocumentFile.fromSingleUri(CommonApplication.getAppContext(), filePathUri);
    }


    public String getName() {
        if (documentFile != null) {
            String name = documentFile.getName();
            // DocumentFile.getName can return null, which is mapped to "" so callers always get a
            // string.
            return name == null ? "" : name;
        } else {
            return file.getName();
        }
    }

    public boolean isDirectory() {
        if (documentFile != null) {
            return documentFile.isDirectory();
        } else {
            return new File(filePath).isDirectory();
        }
    }

    public boolean isFile() {
        if (documentFile != null) {
            return documentFile.isFile();
        } else {
            return new File(filePath).isFile();
        }
    }

    /**
     * In document mode the parent is built from the Uri by AndroidDataUtil. In file mode
     * "/a/b.txt" yields a wrapper for "/a", and a path with no parent, such as "/", yields null.
     */
    public PublicCompatFile getParentFile() {
        if (documentFile != null) {
            return new PublicCompatFile(AndroidDataUtil.getParentUri(documentFile.getUri()));
        } else if (new File(filePath).getParentFile() == null) {
            return null;
        } else {
            return new PublicCompatFile((new File(filePath).getParentFile().getAbsolutePath()));
        }
    }

    /**
     * Returns exactly what the constructor received, which is the Uri string for a Uri-built
     * object; getAbsolutePath resolves file paths instead.
     */
    public String getPath() {
        return filePath;
    }

    public String getAbsolutePath() {
        if (documentFile != null) {
            return documentFile.getUri().toString();
        } else {
            return file.getAbsolutePath();
        }
    }


    public long length() {
        if (documentFile != null) {
            return documentFile.length();
        } else {
            return file.length();
        }
    }
    /**
     * The document branch needs API 21 or later; older devices take the File branch. Both branches
     * return null, not an empty array, when there are no children or the listing fails.
     */
    public PublicCompatFile[] listFiles() {
        if (documentFile != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<DocumentFile> relateduris = AndroidDataUtil.getFileChildsByUri(CommonApplication.getAppContext(), filePathUri);
            if (relateduris != null && relateduris.size() > 0) {
                List<PublicCompatFile> mFileList = new ArrayList<>();
                for (DocumentFile item : relateduris) {
                    PublicCompatFile temp = new PublicCompatFile(item.getUri());
                    mFileList.add(temp);
                }
                PublicCompatFile[] mFiles1 = new PublicCompatFile[mFileList.size()];
                mFiles1 = mFileList.toArray(mFiles1);
                return mFiles1;
            } else {
                return null;
            }
        } else {
            try {
                File[] documents = file.listFiles();
                if (documents != null && documents.length > 0) {
                    List<PublicCompatFile> mFileList = new ArrayList<>();
                    for (File item : documents) {
                        PublicCompatFile temp = new PublicCompatFile(item.getAbsolutePath());
                        mFileList.add(temp);
                    }
                    PublicCompatFile[] mFiles1 = new PublicCompatFile[mFileList.size()];
                    mFiles1 = mFileList.toArray(mFiles1);
                    return mFiles1;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Callers implement this to receive each child, an end signal, or an empty-listing signal, and
     * can stop the walk early.
     */
    public interface ListFilesAndTraverseCallback {
        void onNullList();

        void onItem(PublicCompatFile file);

        void onTraverseFinish();
        boolean isIntteruptTraverse();
    }
    /**
     * isIntteruptTraverse is checked before each child, and stopping returns without calling
     * onTraverseFinish. An empty listing calls onNullList. In the File branch a thrown exception
     * also ends in onNullList, while the document branch has no catch. A null callback just skips
     * every notification.
     */
    public void listFilesAndTraverse(ListFilesAndTraverseCallback callback) {
        if (documentFile != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<DocumentFile> relateduris = AndroidDataUtil.getFileChildsByUri(CommonApplication.getAppContext(), filePathUri);
            if (relateduris != null && relateduris.size() > 0) {
                for (DocumentFile item : relateduris) {
                    if(callback != null){
                        if(callback.isIntteruptTraverse())return;
                    }
                    PublicCompatFile temp = new PublicCompatFile(item.getUri());
                    if(callback != null) callback.onItem(temp);
                }
                if (callback != null) callback.onTraverseFinish();
            } else {
                if (callback != null) callback.onNullList();
                return;
            }
        } else {
            try {
                File[] documents = file.listFiles();
                if (documents != null && documents.length > 0) {
                    for (File item : documents) {
                        if(callback != null){
                            if(callback.isIntteruptTraverse())return;
                        }
                        PublicCompatFile temp = new PublicCompatFile(item.getAbsolutePath());
                        if(callback != null) callback.onItem(temp);
                    }
                    if (callback != null) callback.onTraverseFinish();
                } else {
                    if (callback != null) callback.onNullList();
                }
            } catch (Exception e) {
                if (callback != null) callback.onNullList();
                e.printStackTrace();
            }
        }
    }



    public boolean exists() {
        if (documentFile != null) {
            Timber.tag("rowan2").d("PublicCompatFile  exists documentFile  : " + documentFile.exists());
            return documentFile.exists();
        } else {
            Timber.tag("rowan2").d("PublicCompatFile  exists file  : " + file.exists());
            return file.exists();
        }
    }

    public boolean delete() {
        if (documentFile != null) {
            Timber.tag("rowan2").d("PublicCompatFile  delete path  : " + documentFile.getName());
            boolean deleteStatus = documentFile.delete();
            Timber.tag("rowan2").d("PublicCompatFile  delete isDocumentSuccess  : " + deleteStatus);
            return deleteStatus;
        } else {
            return file.delete();
        }
    }

    /**
     * Both branches return milliseconds since the epoch, and 0 when the time is unknown or the
     * target is missing.
     */
    public long lastModified() {
        if (documentFile != null) {
            return documentFile.lastModified();
        } else {
            return file.lastModified();
        }
    }

    /**
     * Requires documentFile to be non-null; the same Uri is wrapped again as a tree document.
     */
    public DocumentFile getFromTreeDocumentFile() {
        return DocumentFile.fromTreeUri(CommonApplication.getAppContext(), documentFile.getUri());
    }

    /**
     * Shows only filePath, which is the Uri string for objects built from a Uri.
     */
    @Override
    public String toString() {
        return "CleanCompatFile{" +
                "filePath='" + filePath + '\'' +
                '}';
    }

    /**
     * Null in plain-file mode; callers must check before using it.
     */
    public  DocumentFile getDocumentFile(){
        return documentFile;
    }

}
