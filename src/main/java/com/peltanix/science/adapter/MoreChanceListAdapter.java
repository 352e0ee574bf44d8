/*
 * Binds opportunity rows: the title, subject tags in a flow layout, the institution name, the
 * opportunity types joined into one line, and the description. The tag row and the type line are
 * hidden when their lists are empty.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MoreChanceListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MoreChanceListAdapter extends BaseQuickAdapter<MoreChanceListBean.DataBean.ItemsBean, BaseViewHolder> {

  private final Context mContext;
  public MoreChanceListAdapter(Context context) {
    super(R.layout.item_more_chance_list);
    this.mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, MoreChanceListBean.DataBean.ItemsBean item) {
    helper.setText(R.id.tv_chance_title,item.getChanceTitle());

    TagFlowLayout tagSubjects = (TagFlowLayout) helper.getView(R.id.flow_tag_subjects);
    // An empty subjects list hides the tag row. Otherwise a new TagAdapter is built for this item
    // on every bind and replaces the previous one.
    if (item.getSubjectsList().size() > 0){
      tagSubjects.setVisibility(View.VISIBLE);
      TagAdapter<String> adapterSubjects = new TagAdapter<String>(item.getSubjectsList()) {
        @Override
        public View getView(FlowLayout parent, int position, String dataBean) {
          // Inflating with the parent and attachToRoot false gives the tag view layout params
          // without adding it. The flow layout adds the returned view itself.
          View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_chance_subjects_tag, parent, false);
          TextView mTag = (TextView) inflate.findViewById(R.id.mTag);

          mTag.setText(dataBean);
          return mTag;
        }
      };
      tagSubjects.setAdapter(adapterSubjects);
    }else {
      tagSubjects.setVisibility(View.GONE);
    }

    helper.setText(R.id.tv_institution_name,item.getInstitutionName());
    TextView tvChanceType = (TextView) helper.getView(R.id.tv_chance_type);
    // An empty type list hides the line. Visibility is set in both branches because holders are
    // reused.
    if (item.getChanceTypeList().size() >0){
      tvChanceType.setVisibility(View.VISIBLE);
      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < item.getChanceTypeList().size(); i++) {
        // Only the last element is appended without the separator. So ["A", "B", "C"] gives "A | B
        // | C", and a single "A" gives just "A".
        if (i == item.getChanceTypeList().size() -1){
          stringBuilder.append(item.getChanceTypeList().get(i));
        }else {
          stringBuilder.append(item.getChanceTypeList().get(i)+" | ");

        }

      }
      tvChanceType.setText(stringBuilder);

    }else {
      tvChanceType.setVisibility(View.GONE);
    }

    helper.setText(R.id.tv_chance_desc,item.getChanceDesc());

  }
}
