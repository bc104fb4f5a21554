/*
 * Shows a RecyclerView of image rows, each a single ImageView that Glide fills from the bean's
 * photo address with full disk caching. setDatas swaps in a new backing list and redraws every
 * row. getItem and getItemCount read that same list, and onBindViewHolder runs the base class's
 * bind before loading the image.
 */
package com.ixnedor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.base.BaseItemAdapter;
import com.ixnedor.bean.LannerBean;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends BaseItemAdapter {


    private List<LannerBean> infos=new ArrayList<>();
    public DiscoveryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context so that getContext works later in onBindViewHolder for
        // Glide.
        bindContext(parent.getContext());
        return new DefaultViewHodler(LayoutInflater.from(getContext())
                .inflate(R.layout.item_discovery, parent, false));
    }

    public void setDatas(List<LannerBean> infos)
    {
        // The list is held by reference rather than copied, and a null list would make
        // getItemCount throw.
        this.infos=infos;
        notifyDataSetChanged();
    }

    public LannerBean getItem(int position)
    {
        return infos.get(position);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Any holder that is not a DefaultViewHodler gets only the base bind and no image.
        if(holder instanceof DefaultViewHodler){
            LannerBean bean=getItem(position);
            DefaultViewHodler hodler= (DefaultViewHodler) holder;
            Glide.with(getContext()).load(bean.getMca_photo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(hodler.im);
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    private static class DefaultViewHodler extends BaseItemAdapter.ClickableViewHolder
    {
        private ImageView im;

        public DefaultViewHodler(View itemView) {
            super(itemView);
            im = (ImageView) $(R.id.im_bg);
        }
    }
}
