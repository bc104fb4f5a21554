/*
 * Shows a list of LannerBean images in a ViewPager with one dot per item, and pages forward on its
 * own on a one-shot RxJava timer. build() resets everything: it cancels any pending timer,
 * rebuilds the dots and image views, installs a page listener and starts the timer. The timer and
 * the page listener take turns through the isStopScroll flag. Each time the timer fires it sets
 * the flag and advances one page, and the IDLE state that follows starts a new timer. A drag sets
 * the flag and cancels the timer. When a HomePresenter is set, each page shown is reported as
 * "view" and each tap as "click".
 */
package com.ixnedor.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnedor.R;
import com.ixnedor.bean.LannerBean;
import com.ixnedor.mvp.presenter.HomePresenter;
import com.ixnedor.util.DisplayUtil;
import com.ixnedor.util.RxDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerView extends RelativeLayout implements BannerAdapter.ViewPagerOnItemClickListener {

    @BindView(R.id.layout_banner_viewpager)
    ViewPager viewPager;

    @BindView(R.id.layout_banner_points_group)
    LinearLayout points;

    /**
     * Seconds to wait before each automatic page advance, read by startScroll(); the default is
     * 10.
     */
    private int delayTime = 10;

    /**
     * Holds the one pending timer. startScroll() replaces it each time it runs, and a drag or
     * destory() unsubscribes it.
     */
    private CompositeSubscription compositeSubscription;//轮播的compositeSubscription

    private int selectRes = R.drawable.shape_dots_select;

    private int unSelcetRes = R.drawable.shape_dots_default;

    private List<ImageView> imageViewList;

    /**
     * True after the timer has advanced a page or after a drag. The IDLE scroll state only
     * restarts the timer while it is true.
     */
    private boolean isStopScroll = false;//是否停止滚动
    /**
     * A copy of the data passed to build(), doubled when it has exactly two items. It is indexed
     * by currrentPos, not by the pager position.
     */
    private List<LannerBean> bannerList;
    private HomePresenter mPresenter;
    /**
     * Dot index of the page on screen, always in 0..pointSize-1, so it can differ from the raw
     * ViewPager position.
     */
    private int currrentPos;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true puts the layout's children inside this view, so
        // ButterKnife.bind(this) can then find viewPager and points. Both steps must run before
        // build().
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_banner, this, true);
        ButterKnife.bind(this);
        imageViewList = new ArrayList<>();
    }

    public void setmPresenter(HomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
    /**
     * Returns this so calls can be chained. Only timers started after the call use the new value.
     */
    public BannerView delayTime(int delayTime) {

        this.delayTime = delayTime;
        return this;
    }


    /**
     * Existing dots keep their drawables until the next build() or page change redraws them.
     */
    public void setPointsRes(int selectRes, int unSelcetRes) {
        this.selectRes = selectRes;
        this.unSelcetRes = unSelcetRes;
    }

    /**
     * data must not be null. An empty list hides the view and returns before any dots, pages or
     * timer are created.
     */
    public void build(List<LannerBean> data) {

        // Cancels the previous timer first, so a second build() never leaves two timers advancing
        // the same pager.
        destory();
        if (data.size() == 0){
            setVisibility(View.GONE);
            return;
        }
        bannerList=new ArrayList<>();
        bannerList.addAll(data);
        currrentPos = 0;
        // The original item count is taken before any doubling and sets the number of dots.
        final int pointSize = bannerList.size();
        // Two items become four image views but still two dots. For example, pages 0..3 map back
        // to dots 0,1,0,1.
        if (pointSize == 2){
            bannerList.addAll(data);
        }
        if (points.getChildCount() != 0) {
            //移除所有
            points.removeAllViewsInLayout();
        }

        //添加点
        for (int i = 0; i < pointSize; i++) {
            // Each dot is a plain 5dp square View. Its leftMargin of 10 is raw pixels, not dp.
            View view = new View(getContext());

            view.setBackgroundResource(unSelcetRes);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(getContext(), 5),
                    DisplayUtil.dip2px(getContext(), 5)
            );
            layoutParams.leftMargin = 10;
            view.setLayoutParams(layoutParams);
            view.setEnabled(false);
            points.addView(view);
        }

        // Highlights dot 0 to match currrentPos = 0.
        points.getChildAt(0).setBackgroundResource(selectRes);

        //添加图片
        imageViewList.clear();
        // Creates one ImageView per bannerList entry, including the duplicates. Glide fills each
        // one later and shows the gray placeholder until then.
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext())
                    .load(bannerList.get(i).getMca_photo())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.gray_9C9A9C)
                    .dontAnimate()
                    .into(imageView);
            imageViewList.add(imageView);
        }

        // Removes the old listener so repeated build() calls don't stack listeners that each
        // report views.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Maps the pager position back to a dot. For example, with pointSize 2 and
                // position 3, 3 % 2 = 1.
                int newPos = position % pointSize;//去除多余两个个图片
                currrentPos = newPos;
                // Reports the item by dot index. For two items this hits the first copy in the
                // doubled list, which holds the same bean.
                if (mPresenter!=null&&!RxDataUtils.isEmpty(bannerList)){
                    LannerBean lannerBean = bannerList.get(currrentPos);
                    mPresenter.updateadvertisingcount(lannerBean,"view");
                }
                // Clears every dot, then selects only the new one, so exactly one dot stays
                // highlighted.
                for (int i = 0; i < points.getChildCount(); i++) {
                    points.getChildAt(i).setBackgroundResource(unSelcetRes);
                }
                points.getChildAt(newPos).setBackgroundResource(selectRes);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    // The user took over, so the flag is set and the pending timer is cancelled,
                    // and auto-advance stops competing with the drag.
                    case ViewPager.SCROLL_STATE_DRAGGING://拖动状态
                        stopScroll();
                        if (compositeSubscription != null) {
                            compositeSubscription.unsubscribe();
                        }
                        break;

                    case ViewPager.SCROLL_STATE_SETTLING://惯性滑动状态
                        break;

                    // Reached both after a user drag and after the timer's own advance. Either one
                    // set isStopScroll, so the next timer starts here.
                    case ViewPager.SCROLL_STATE_IDLE://空闲状态
                        if (isStopScroll) {
                            startScroll();//停止滚动时，重新启动滚动
                        }

                        break;
                }
            }
        });

        BannerAdapter bannerAdapter = new BannerAdapter(imageViewList);
        viewPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
        bannerAdapter.setmViewPagerOnItemClickListener(this);

        // A single item gets no timer, so its page never moves on its own.
        if (pointSize > 1) {
            startScroll();
        }

    }

    /**
     * Needs build() to have set bannerList first. Each call creates a fresh CompositeSubscription
     * holding one timer that fires once, on the main thread, after delayTime seconds.
     */
    private void startScroll() {
        if (bannerList.size()==1){
            return;
        }

        compositeSubscription = new CompositeSubscription();
        isStopScroll = false;

        //延迟一定时间后翻到下一页，轮播图动态效果
        Subscription subscription = Observable.timer(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Skips the advance if a drag set the flag after this timer started.
                        // Setting the flag before setCurrentItem makes the IDLE state after the
                        // move start the next timer.
                        if (!isStopScroll) {
                            isStopScroll = true;
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }
                });
                compositeSubscription.add(subscription);
    }

    private void stopScroll() {
        isStopScroll = true;
    }


    /**
     * Cancels the pending timer. The owner should call this when the banner goes away, so the
     * timer callback never reaches a detached pager.
     */
    public void destory() {

        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }

    }

    @Override
    public void onItemClick() {
        // Reports a "click" for the item whose dot is selected. It then reads that item's go-to
        // type and compares it with "3" and "2".
        if (mPresenter!=null&&!RxDataUtils.isEmpty(bannerList)){
            LannerBean lannerBean = bannerList.get(currrentPos);
            mPresenter.updateadvertisingcount(lannerBean,"click");
        }
        LannerBean lannerBean = bannerList.get(currrentPos);
        if (!RxDataUtils.isEmpty(bannerList)){
            String mca_gototype = lannerBean.getMca_gototype();
            if (!RxDataUtils.isNullString(mca_gototype)){
                if (mca_gototype.equals(String.valueOf(3))){

                }
                if (mca_gototype.equals(String.valueOf(2))){

                }
            }

        }

    }
}
