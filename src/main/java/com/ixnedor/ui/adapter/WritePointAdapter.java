/*
 * Binds a WritePointInfo row with the nickname, time, a combined money-and-points reward label,
 * and a circular avatar.
 */
package com.ixnedor.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.WritePointInfo;
import com.ixnedor.util.RxDataUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class WritePointAdapter extends BGARecyclerViewAdapter<WritePointInfo> {

    public WritePointAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_write_point);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WritePointInfo model) {

        helper.setText(R.id.tv_nickname, model.getMb_nick());
        helper.setText(R.id.tv_addtime, model.getDaui_addtime());

        // Both totals arrive as strings; parseInt and parseDouble throw if they are not numeric.
        int inter = Integer.parseInt(model.getVso_total_inter());
        Double money = Double.parseDouble(model.getVso_total_money());

        String text = "";
        // Money is appended as a Double, so 5 shows as "5.0" after the currency sign.
        if (money > 0) {
            text = "\uffe5" + money;
        }

        // Points are joined with "+" only when money was shown. For example, money 5 with 10
        // points gives "<sign>5.0+10 points", points alone give "10 points", and zero for both
        // leaves the label empty.
        if (inter > 0) {
            if (text.equals("")) {
                text += inter + "积分";
            } else {

                text += "+" + inter + "积分";
            }
        }

        helper.setText(R.id.tv_inter, text);
        helper.setTextColor(R.id.tv_inter, mContext.getResources().getColor(R.color.login_green));


        String imgUrl = model.getMb_avatar();
        // When the avatar is null or empty, a fixed default image is used instead.
        if (RxDataUtils.isNullString(imgUrl)) {
            imgUrl = "http://cdn.example/carpool/images/defaultimg.jpeg";
        }

        // Glide crops the avatar to a circle and caches it on disk.
        Glide.with(mContext)
                .load(imgUrl)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(helper.getImageView(R.id.im_header));
    }
}
