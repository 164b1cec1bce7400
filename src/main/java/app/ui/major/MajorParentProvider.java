package app.ui.major;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MajorParentProvider extends e.d.a.c.a.j.b {
    @Override
    public int f() {
        // 2 sits between MajorTopProvider (1) and MajorChildProvider (3).
        return 2;
    }

    @Override
    public int g() {
        return R.layout.p_major_parent;
    }

    @Override
    public void a(final BaseViewHolder helper, final e.d.a.c.a.f.c.b node) {
        AllMajorBean.DataBean.ListBean.ListsBeanX entity = (AllMajorBean.DataBean.ListBean.ListsBeanX) node;
        helper.getAdapterPosition();
        helper.setText(R.id.tvTit, entity.getMajor_name())
                .setText(R.id.tv_num, entity.getLists().size() + "个专业");
        helper.setImageResource(R.id.iv, R.drawable.laba_green);
        // A full bind sets the arrow straight to its angle, and only the payload path animates it.
        rotateArrow(helper, node, false);
    }

    @Override
    public void a(BaseViewHolder helper, e.d.a.c.a.f.c.b item, List<?> payloads) {
        for (Object payload : payloads) {
            // Only payload 110, which c() below passes, animates the arrow. Other payloads leave
            // the view unchanged.
            if (payload instanceof Integer && (int) payload == 110) {
                rotateArrow(helper, item, true);
            }
        }
    }

    public final void rotateArrow(BaseViewHolder helper, e.d.a.c.a.f.c.b item, boolean isAnimate) {
        AllMajorBean.DataBean.ListBean.ListsBeanX entity = (AllMajorBean.DataBean.ListBean.ListsBeanX) item;
        ImageView iv_arrow = helper.getView(R.id.iv);
        if (entity.isExpanded()) {
            if (isAnimate) {
                // Expanded is -90 degrees and collapsed is 0, each animated over 200 ms.
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(-90f).start();
            } else {
                iv_arrow.setRotation(-90f);
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(iv_arrow).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                iv_arrow.setRotation(0f);
            }
        }
    }

    @Override
    public void c(BaseViewHolder helper, View view, e.d.a.c.a.f.c.b data, int position) {
        // 110 must match the payload check in the partial bind above.
        a_5().a(position, true, true, 110);
    }
}
