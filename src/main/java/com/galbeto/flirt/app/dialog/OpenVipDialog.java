package com.galbeto.flirt.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.ui.ada.VipBannerAdapter;
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.galbeto.flirt.app.ui.ent.PricInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员弹框：上面是会员权益轮播，下面是套餐单选，确认后把所选套餐在价格列表里的下标交给调用方。
 */
public class OpenVipDialog extends Dialog {

    public OpenVipDialog(Activity activity, int theme, SelectDialogListener listener, List<PricInfo.DataDTO.ListDTO> prices, List<ItemBean> banners) {
        super(activity, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_open_vip);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rvBanner = findViewById(R.id.rv_banner);
        rvBanner.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(rvBanner);
        rvBanner.setAdapter(new VipBannerAdapter(activity, banners));

        List<String> names = new ArrayList<>();
        for (PricInfo.DataDTO.ListDTO price : prices) {
            names.add(activity.getString(R.string.dialog_vip_plan, price.getTimes(), price.getPrice()));
        }
        ListView lvPrice = findViewById(R.id.lv_price);
        lvPrice.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvPrice.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < prices.size(); i++) {
            if (prices.get(i).isSelectItem()) {
                lvPrice.setItemChecked(i, true);
            }
        }
        lvPrice.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < prices.size(); i++) {
                prices.get(i).setSelectItem(i == position);
            }
        });

        findViewById(R.id.tv_btn).setOnClickListener(v -> {
            int position = lvPrice.getCheckedItemPosition();
            if (position != ListView.INVALID_POSITION) {
                listener.onSavelClick(position);
                dismiss();
            }
        });
    }

    public interface SelectDialogListener {
        void onSavelClick(int position);
    }
}
