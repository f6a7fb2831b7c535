/*
 * Binds the check rows: icon, name, content text, a status icon chosen by status code, and an
 * action row whose label and visibility depend on the fixed row position 0–4. Taps on the action
 * row go to SafeItemClickListener with the bound position. The position switch assumes the
 * activity's row order, so reordering the list changes the labels.
 */
package com.zennora.duoduo.ui.home;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennora.duoduo.R;
import com.calsalix.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.calsalix.basemvvm.adapter.quickadapter.holder.BaseViewHolder;
import com.zennora.duoduo.bean.FunctionBean;

import java.util.List;

public class TestSafeAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {

    public TestSafeAdapter.SafeItemClickListener listener;
    /**
     * Applies to every row's iv_toggle and is fixed at construction.
     */
    public boolean showToggle=true;
    public TestSafeAdapter(RecyclerView rv, List<FunctionBean> list, boolean showToggle , TestSafeAdapter.SafeItemClickListener listener) {
        super(rv, R.layout.item_test_safe, list);
        this.listener=listener;
        this.showToggle=showToggle;
    }

    @Override
    public void convert(BaseViewHolder holder, FunctionBean item, int position, boolean isScrolling) {
        holder.setImageResource(R.id.iv_icon,item.getResourceId()); //图标资源ID
        holder.setText(R.id.tv_name,item.getName()); //功能名称
        TextView tv_content = holder.getView(R.id.tv_content);
        LinearLayout ll_layout = holder.getView(R.id.ll_layout);
        // Position 4 always uses dark text. Other rows are dark only when done and red otherwise.
        tv_content.setTextColor(Color.parseColor(position==4?"#2C2C2C":(item.getStatus()==2?"#2C2C2C":"#CF6A6E")));
        holder.setText(R.id.tv_content,item.getContent()); //状态内容
        holder.setVisible(R.id.iv_toggle,showToggle); //是否显示开关
        switch(item.getStatus()){
            case 2: //已完成
                holder.setVisible(R.id.iv_status,true);
                holder.setImageResource(R.id.iv_status,R.drawable.ic_done);
                break;
            case 1: //测试中
                holder.setVisible(R.id.iv_status,true);
                holder.setImageResource(R.id.iv_status,R.drawable.ic_running);
                // Each bind of a running row starts a fresh rotation, and startAnimation replaces
                // any animation already on the view.
                startRotateAnimation(holder.getView(R.id.iv_status),position);
                break;
            case 0: //未检测
                holder.setVisible(R.id.iv_status,false);
                break;
        }
        // The action row is hidden while running. The position switch below overrides this for
        // rows 0 and 2.
        ll_layout.setVisibility(item.getStatus()==1? View.GONE:View.VISIBLE);
        switch(position){
            case 0: //信号增强器
                holder.setText(R.id.tv_action,"增强信号");
                // Row 0 offers its action only while idle; once running or done it hides.
                ll_layout.setVisibility(item.getStatus() != 0 ? View.GONE : View.VISIBLE);
                break;
            case 1: //防蹭网扫描
                holder.setText(R.id.tv_action,"查看设备");
                break;
            case 2: // WIFI保镖（已开启、未开启）
                holder.setText(R.id.tv_action,"开启保护" );
                ll_layout.setVisibility(item.getStatus() != 0 ? View.GONE : View.VISIBLE);
                break;
            case 3: //硬件优化（4项待优化、已优化4项，可继续优化）
                holder.setText(R.id.tv_action,"立即优化");
                break;
            case 4: //网络测速（待测速、测速结果）
                // The label turns to retest once the row has any non-zero status.
                holder.setText(R.id.tv_action,item.getStatus()==0? "开始测速" : "重新测速");
                break;
        }
        // The listener is reattached on each bind, so the position passed is the one from the
        // latest bind.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSafeItemClick(position);
                }
            }
        });
    }

    //旋转ui动画，可绑定到loading icon图标上
    public final void startRotateAnimation(ImageView imageView, int position) {
        // Turns 0 to 359 degrees around the view's center, one turn per 400 ms, repeating forever.
        Animation mAnim= new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnim.setDuration(400); //设置动画播放的时间
        mAnim.setRepeatCount(Animation.INFINITE);   //设置播放次数，这里循环播放
        mAnim.setFillAfter(true);
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(mAnim);
    }

    public interface SafeItemClickListener {
        void onSafeItemClick(int position); //点击某个item
    }
}
