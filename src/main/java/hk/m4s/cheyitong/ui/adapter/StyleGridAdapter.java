/*
 * Uses the same spec picker as StyleGridsAdapter for group-buy goods, but reports choices to
 * AssembleSlectGoodsSignActivity. The context passed in must be that activity, because pick casts
 * it.
 */
package hk.m4s.cheyitong.ui.adapter;

import android.content.Context;

import hk.m4s.cheyitong.model.GoodsSignModel;
import hk.m4s.cheyitong.ui.assemble.AssembleSlectGoodsSignActivity;

import java.util.List;

/**
 * 拼团商品的规格选择，与StyleGridsAdapter相同，选择交给AssembleSlectGoodsSignActivity
 */
public class StyleGridAdapter extends StyleGridsAdapter {

    public StyleGridAdapter(Context context, List<GoodsSignModel.SpecListBean> list) {
        super(context, list);
    }

    @Override
    protected void pick(int group, String value, int flag, boolean byDefault) {
        // A context of any other type throws ClassCastException on the first pick.
        AssembleSlectGoodsSignActivity activity = (AssembleSlectGoodsSignActivity) context;
        if (byDefault) {
            activity.defulat(group, value, flag);
        } else {
            activity.update(group, value, flag);
        }
    }
}
