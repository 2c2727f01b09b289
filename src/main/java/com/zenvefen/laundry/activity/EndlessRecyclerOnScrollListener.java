/*
 * Triggers paging in a RecyclerView that uses a LinearLayoutManager: on each scroll it compares
 * the item count with the visible range and calls the subclass's onLoadMore when the user is
 * within five items of the end. mLoading blocks further calls until the item count grows past the
 * count recorded last time, and reset lets the owner set both values, for example after clearing
 * the list.
 */
package com.zenvefen.laundry.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;


public abstract  class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener
{

    private int mPreviousTotal = 0;
    private boolean mLoading = true;



    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCnt = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int frstVbleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();


        Log.i("Recycler_visibleItemCnt","<=="+visibleItemCnt);
        Log.i("Recycler_totalItemCount","<=="+totalItemCount);
        Log.i("Recycler_frstVbleItem","<=="+frstVbleItem);

        if(mLoading)
        {
            if(totalItemCount > mPreviousTotal )
            {
                mLoading = false;
                mPreviousTotal = totalItemCount;
            }
        }
        int visibleThreshold = 5;
        // Example: 20 items, 6 visible children, first visible position 9 gives 20 - 6 = 14 <= 9 +
        // 5, so one more page is requested.
        if( !mLoading  && (totalItemCount - visibleItemCnt) <= ( frstVbleItem + visibleThreshold) )
        {
            onLoadMore();
            mLoading=true;
        }


    }

    public abstract void onLoadMore();

    public void reset(int previousTotal , boolean loading)
    {
        this.mPreviousTotal = previousTotal;
        this.mLoading = loading;


    }



}
