/*
 * Forwards a view click to an ItemClickCallback along with an integer fixed when the listener is
 * built; the protocol binding creates one per clickable view and switches on that integer to pick
 * the action.
 */
package com.garmedex.frame.app.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener{
    /**
     * The value is whatever the creator passed and never changes; the protocol binding uses it as
     * an action id from 1 to 4, not as a list position.
     */
    final int position;
    final ItemClickCallback callback;

    public ItemClickListener(ItemClickCallback callback,int position){
        this.callback = callback;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        callback.onItemClick(this.position,view);
    }

    /**
     * Item 的点击事件回调
     **/
    public interface ItemClickCallback {
       /**
        * Receives the listener's fixed integer and the view that was clicked.
        */
       public void onItemClick(int position, View view);
    }
}
