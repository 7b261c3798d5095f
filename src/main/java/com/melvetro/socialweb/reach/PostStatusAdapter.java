/*
 * Feeds a ListView from a list of PostStatusViewModel items, letting each item choose its own row
 * layout and view holder to bind itself.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvetro.socialweb.reach.poststatus.PostStatusViewModel;

import java.util.ArrayList;
import java.util.List;

public class PostStatusAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own copy of the items, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<PostStatusViewModel> postStatusViewModelList = new ArrayList<PostStatusViewModel>();


    private Context context;

    public PostStatusAdapter(Context context, List<PostStatusViewModel> vmList) {
        this.context = context;
        // Copies the given list; a null list throws NullPointerException from addAll.
        this.postStatusViewModelList.addAll(vmList);


    }

    @Override
    public int getCount() {
        return postStatusViewModelList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call, since each view model supplies its own layout id.
        PostStatusViewModel viewModel = this.getItem(position);
        View v = LayoutInflater.from(parent.getContext())
                .inflate(viewModel.getLayoutId(), parent, false);
        viewModel.getViewHolder(v).bindView(viewModel);

        return v;
    }

    @Override
    public PostStatusViewModel getItem(int position) {

        return this.postStatusViewModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }
}
