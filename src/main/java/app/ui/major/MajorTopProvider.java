package app.ui.major;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MajorTopProvider extends e.d.a.c.a.j.b {
    @Override
    public int f() {
        // Type 1 is the ListBean level above parent (2) and child (3) rows.
        return 1;
    }

    @Override
    public int g() {
        return R.layout.p_major_top;
    }

    @Override
    public void a(BaseViewHolder helper, e.d.a.c.a.f.c.b item) {
        // The item must be a ListBean, or this cast throws.
        AllMajorBean.DataBean.ListBean entity = (AllMajorBean.DataBean.ListBean) item;
        helper.setText(R.id.tv_top_name, entity.getMajor_name());
    }
}
