/*
 * Connects a Fragment4 instance to its layout by looking up each id in the source view and storing
 * the view in the matching fragment field. Three views, two images and a linear layout, forward
 * their clicks to the fragment's onClick. The rest are bound without listeners: a radio group with
 * three buttons, three number labels, an empty-data panel and its text, two recycler views, a
 * swipe-refresh layout and a scroll view. The clickable views are also held here so unbind can
 * remove their listeners after clearing the fragment's fields; unbind may run only once.
 */
package com.galbeto.flirt.app.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.AutoPollRecyclerView;
import com.galbeto.flirt.app.views.CustomScrollView;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

public class Fragment4_ViewBinding implements Unbinder {
    private Fragment4 target;

    /**
     * Kept only for unbind, which needs them after the fragment's fields have already been set to
     * null.
     */
    private View ivBtn1View;
    private View ivBtn2View;
    private View llViewView;

    public Fragment4_ViewBinding(final Fragment4 target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with this description, so binding fails at
        // once instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_Btn1, "field 'iv_Btn1' and method 'onClick'");
        target.iv_Btn1 = Utils.castView(view, R.id.iv_Btn1, "field 'iv_Btn1'", ImageView.class);
        ivBtn1View = view;
        // Each listener captures target and passes the clicked view v, so all three clickable
        // views share the one onClick entry point.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Btn2, "field 'iv_Btn2' and method 'onClick'");
        target.iv_Btn2 = Utils.castView(view, R.id.iv_Btn2, "field 'iv_Btn2'", ImageView.class);
        ivBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The LinearLayout is bound like the buttons above, so a click anywhere on the container
        // reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_View, "field 'll_View' and method 'onClick'");
        target.ll_View = Utils.castView(view, R.id.ll_View, "field 'll_View'", LinearLayout.class);

        llViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // No listener is attached here to the radio group or its buttons; they are only looked up
        // and cast.
        target.rgHome = Utils.findRequiredViewAsType(source, R.id.rg_home, "field 'rgHome'", RadioGroup.class);
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
        target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
        target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
        target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tv_num3'", TextView.class);

        target.ll_nullDataView = Utils.findRequiredViewAsType(source, R.id.ll_nullDataView, "field 'll_nullDataView'", LinearLayout.class);
        target.ll_nullDataTxt = Utils.findRequiredViewAsType(source, R.id.ll_nullDataTxt, "field 'll_nullDataTxt'", TextView.class);


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);


        // findRequiredViewAsType also checks the class, so if the element with this id is not an
        // AutoPollRecyclerView binding fails with the description text.
        target.recyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recyclerViewNew, "field 'recyclerViewNew'", AutoPollRecyclerView.class);
        target.customScrollView = Utils.findRequiredViewAsType(source, R.id.customScrollView, "field 'customScrollView'", CustomScrollView.class);

    }

    @Override
    public void unbind() {
        Fragment4 target = this.target;
        // A null target means the bindings were already cleared; nulling it on the next step makes
        // a second call throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is cleared, including those without listeners, so the
        // fragment no longer holds references to these views.
        target.iv_Btn1 = null;
        target.iv_Btn2 = null;
        target.ll_View = null;
        target.rgHome = null;
        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.tv_num1 = null;
        target.tv_num2 = null;
        target.tv_num3 = null;

        target.ll_nullDataView = null;
        target.ll_nullDataTxt = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;


        target.recyclerViewNew = null;
        target.customScrollView = null;



        // Listener removal uses the held references, since the fragment fields are already null;
        // this breaks the link from each view back to the fragment.
        ivBtn1View.setOnClickListener( null );
        ivBtn1View=null;
        ivBtn2View.setOnClickListener( null );
        ivBtn2View=null;
        llViewView.setOnClickListener( null );
        llViewView=null;

    }
}
