/*
 * Fills one reply row from a ReplyListList entry: avatar, sender name, message text and a display
 * time. The constructor binds the row's child views into the annotated fields, and update then
 * runs for each entry the row is reused for.
 */
package com.galbeto.flirt.app.grouprecycler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.ent.ReplyListList;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.views.RoundImageView;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_subBtn)
    LinearLayout ll_subBtn;

    @BindView(R.id.ic_img)
    RoundImageView ic_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_headType22)
    TextView tv_headType22;

    public TeamViewHolder(View itemView) {
        super(itemView);
        // Must run before update; until it does, every bound field is null.
        ButterKnife.bind(this, itemView);
    }

    public void update(Context context, ReplyListList.DataDTO.ListDTO itemModel) {
        // An exception at any step skips the remaining steps for this row and is not passed on to
        // the caller.
        try {

            // Other users' heads that are not approved are shown blurred
            if(PreferencesUtils.getUserId() != itemModel.getUser_id() && itemModel.getHead_status() != 1) {
                // The viewer's own entries never take this path; for example, viewer 5 seeing an
                // entry by user 9 with head status 0 gets the blur, while status 1 gets the plain
                // load.
                GlideRoundTransUtils.loadGaussianHeadImg(context, 20, ic_img, StringUtils.isStringNull(Hmac.enAndDeCode(itemModel.getHead(), false, true)));
            }else {
                GlideRoundTransUtils.loadHeadImg(context, ic_img, StringUtils.isStringNull(Hmac.enAndDeCode(itemModel.getHead(), false, true)));
            }

            tv_name.setText(StringUtils.isStringNull(itemModel.getName()));
            tv_content.setText(Hmac.enAndDeCode(itemModel.getMsg(), false, false));
            time.setText( DateUtilsl.formatDataForDisplay(DateUtilsl.secondToDate(itemModel.getAdd_time())));
        } catch (Exception e) {
        }
    }

}
