/*
 * Connects a Fragment3 instance to the views of its inflated layout. The constructor looks up each
 * required id in the source view, stores the view in the matching fragment field, and sends clicks
 * on four of them to the fragment's single onClick method. Those four clickable views are also
 * kept here so unbind can detach their listeners. unbind is meant to run once after construction;
 * it clears every field it set, and a second call throws.
 */
package com.galbeto.flirt.app.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.views.VerticalSwipeRefreshLayout;

public class Fragment3_ViewBinding implements Unbinder {
    private Fragment3 target;

    /**
     * These references are held only so unbind can still reach the views to remove their listeners
     * after it has nulled the fragment's own fields.
     */
    private View ivBtn1View;
    private View ivBtn2View;
    private View tvBtnTxt1View;
    private View tvBtnTxt2View;

    public Fragment3_ViewBinding(final Fragment3 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, when the id is absent from the source
        // view, so the layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.iv_Btn1, "field 'iv_Btn1' and method 'onClick'");
        target.iv_Btn1 = Utils.castView(view, R.id.iv_Btn1, "field 'iv_Btn1'", ImageView.class);
        ivBtn1View = view;
        // The anonymous listener captures target, so this view keeps the fragment reachable until
        // unbind removes the listener; the debouncing base class drops repeat clicks that arrive
        // in quick succession.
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
        // Bound without a listener; findRequiredViewAsType does the lookup and the type check in
        // one call.
        target.ll_nullDataView = Utils.findRequiredViewAsType(source, R.id.ll_nullDataView, "field 'll_nullDataView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_btnTxt1, "field 'tv_btnTxt1' and method 'onClick'");
        target.tv_btnTxt1 = Utils.castView(view, R.id.tv_btnTxt1, "field 'tv_btnTxt1'", TextView.class);

        tvBtnTxt1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btnTxt2, "field 'tv_btnTxt2' and method 'onClick'");
        target.tv_btnTxt2 = Utils.castView(view, R.id.tv_btnTxt2, "field 'tv_btnTxt2'", TextView.class);
        tvBtnTxt2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });



        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Fragment3 target = this.target;
        // A null target means unbind already ran, and clearing the field right after this check
        // makes any later call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_Btn1 = null;
        target.iv_Btn2 = null;
        target.ll_nullDataView = null;
        target.tv_btnTxt1 = null;
        target.tv_btnTxt2 = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // The held references are used because the fragment fields were nulled above; removing the
        // listeners drops the last link from these views back to the fragment.
        ivBtn1View.setOnClickListener( null );
        ivBtn1View=null;
        ivBtn2View.setOnClickListener( null );
        ivBtn2View=null;


        tvBtnTxt1View.setOnClickListener( null );
        tvBtnTxt1View=null;

        tvBtnTxt2View.setOnClickListener( null );
        tvBtnTxt2View=null;

    }
}
