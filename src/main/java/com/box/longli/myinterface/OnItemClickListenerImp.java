/*
 * Empty defaults, so subclasses override only the item callbacks they use; being abstract, it is
 * only ever subclassed.
 */
package com.box.longli.myinterface;

public abstract class OnItemClickListenerImp implements OnItemClickListener {


    @Override
    public void onItemClick(String content) {

    }

    @Override
    public void onItemClick(int positon) {

    }

    @Override
    public void onItemLongClick() {

    }

}
