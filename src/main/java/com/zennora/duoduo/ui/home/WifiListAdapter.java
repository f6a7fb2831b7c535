/*
 * Binds WiFi rows with a name, optional content text, a signal icon picked by level, a lock icon
 * for non-zero type, and click forwarding by position. The row at position 1 also hosts a banner
 * container that gets a new BannerAdLoader load on every bind.
 */
package com.zennora.duoduo.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.duoduo.R;
import com.calsalix.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;
import com.zennora.duoduo.adUtils.BannerAdLoader;
import com.zennora.duoduo.bean.WifiBean;

import java.util.List;

public class WifiListAdapter extends BaseQuickAdapter<WifiBean, BaseViewHolder> {

    public WifiItemClickListener listener;

    public WifiListAdapter(RecyclerView rv, List<WifiBean> list, WifiItemClickListener listener) {
        super(rv, R.layout.item_wifi, list);
        this.listener=listener;
    }

    @Override
    public void convert(BaseViewHolder holder, WifiBean item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_name,item.getName());

        // Null or empty content clears the text, so a recycled view does not keep an earlier row's
        // text.
        if(!TextUtils.isEmpty(item.getContent())){
            holder.setText(R.id.tv_content, item.getContent());
        }else{
            holder.setText(R.id.tv_content,"");
        }

        //根据信号等级获取图标资源

        int resourceId = context.getResources().getIdentifier(
                "ic_wifi_" + item.getLevel(),
                "drawable",
                context.getPackageName()
        );
        // The drawable is looked up by name, for example level 3 gives "ic_wifi_3". getIdentifier
        // returns 0 when no such drawable exists.
        holder.setImageResource(R.id.iv_icon,resourceId);

        // Any type other than 0 shows the lock.
        holder.setVisible(R.id.iv_lock,item.getType()!=0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=listener){
                    listener.onWifiItemClick(position);
                }
            }
        });

        FrameLayout banner_ad = holder.getView(R.id.banner_ad);
        // Only position 1 shows the banner. Other rows hide the container so a recycled view does
        // not keep showing it.
        if(position==1){
            banner_ad.setVisibility(View.VISIBLE);
            BannerAdLoader bannerAd = new BannerAdLoader(this.context);
            bannerAd.loadBanner(banner_ad,"YOUR_BANNER_AD_ID");
        }else{
            banner_ad.setVisibility(View.GONE);
        }
    }

    public interface WifiItemClickListener {
        void onWifiItemClick(int position); //点击某个item
    }

    /**
     * Rebinds only position 1, which reloads its banner. It is skipped when getData() is null or holds
     * fewer than two items.
     */
    public void refreshSecondItem(){
        if(getData()!=null){
            if(getData().size()>1){
                notifyItemChanged(1);
            }
        }
    }
}
