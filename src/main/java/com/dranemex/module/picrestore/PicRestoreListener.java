/*
 * Declares three callbacks, attach, detach and update, each taking a plain Object.
 */
package com.dranemex.module.picrestore;

public interface PicRestoreListener {

    void onAttach(Object key);

    void onDetach(Object key);

    void onUpdate(Object extras);

}
